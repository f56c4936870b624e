/*
 * Click callback shared by a key's label and icon. On a tap it looks up the holder's current
 * binding-adapter position in the adapter's key list and passes that KeyDescriptor to the
 * adapter's listener, or returns at once when no listener is set.
 */
package app.keyboard;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyClickListener implements View.OnClickListener {
	public final int id;
	public final KeyViewHolder holder;
	
	public KeyClickListener(KeyAdapter adapter, KeyViewHolder holder, int id) {
		this.id = id;
		this.adapter = adapter;
		this.holder = holder;
	}
	
	public final KeyAdapter adapter;
	
	@Override
	public final void onClick(View v) {
		// Both variants (label and icon) report the key at the holder's position
		switch (id) {
			case 0:
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				Intrinsics.checkNotNullParameter(holder, "this$1");
				Function1 listener = adapter.listener;
				if (listener == null) {
					break;
				} int position = holder.getBindingAdapterPosition();
				listener.invoke(adapter.keys.get(position));
				break;
			default:
				Intrinsics.checkNotNullParameter(adapter, "this$0");
				Intrinsics.checkNotNullParameter(holder, "this$1");
				listener = adapter.listener;
				if (listener == null) {
					break;
				} position = holder.getBindingAdapterPosition();
				listener.invoke(adapter.keys.get(position));
		}
	}
}
