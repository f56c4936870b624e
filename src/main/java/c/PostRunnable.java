package c;

import androidx.databinding.ViewDataBinding;

/**
 * A step posted to a view's queue, to run after its layout. Kind 11 moves the focus to the
 * binding's root: the episode list puts it on the episode it marks.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ViewDataBinding) target).getRoot().requestFocus();
    }
}
