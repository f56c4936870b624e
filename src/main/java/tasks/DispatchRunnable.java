package tasks;

import app.tv.home.SliderViewHolder;

/** Posted by a settings row that holds the current choice (kind 14): the row takes the focus. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final SliderViewHolder holder;

    public DispatchRunnable(int kind, SliderViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.itemView.requestFocus();
    }
}
