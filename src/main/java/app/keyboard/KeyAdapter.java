/*
 * Feeds a fixed on-screen keyboard to a RecyclerView, one KeyDescriptor per row, using a
 * key_preview layout that holds both a text label and an icon. onCreateViewHolder inflates the
 * binding and wraps it in a KeyViewHolder tied back to this adapter. onBindViewHolder wires both
 * views to KeyClickListener and shows only one of them. A tap passes the KeyDescriptor at the
 * holder's current position to the optional listener; while that listener is null, taps do
 * nothing.
 */
package app.keyboard;


import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconLabelBindingBase;

import com.evderen.android.tv.R;

import java.util.List;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KeyAdapter extends RecyclerView.Adapter {
	/**
	 * Fixed, ordered key set: getItemCount and the click listeners index into it by adapter
	 * position, so reordering it changes both what is shown and what a tap reports. Only the first
	 * two entries carry an icon; every other entry shows the one-character label that getCharacter
	 * derives from its positive code.
	 */
	public final List keys = CollectionsKt.listOf(new KeyDescriptor[] {
		new KeyDescriptor(32, R.drawable.ic_space),
		new KeyDescriptor(-10, R.drawable.ic_backspace),
		new KeyDescriptor(97, null),
		new KeyDescriptor(98, null),
		new KeyDescriptor(99, null),
		new KeyDescriptor(100, null),
		new KeyDescriptor(101, null),
		new KeyDescriptor(102, null),
		new KeyDescriptor(103, null),
		new KeyDescriptor(104, null),
		new KeyDescriptor(105, null),
		new KeyDescriptor(106, null),
		new KeyDescriptor(107, null),
		new KeyDescriptor(108, null),
		new KeyDescriptor(109, null),
		new KeyDescriptor(110, null),
		new KeyDescriptor(111, null),
		new KeyDescriptor(112, null),
		new KeyDescriptor(113, null),
		new KeyDescriptor(114, null),
		new KeyDescriptor(115, null),
		new KeyDescriptor(116, null),
		new KeyDescriptor(117, null),
		new KeyDescriptor(118, null),
		new KeyDescriptor(119, null),
		new KeyDescriptor(120, null),
		new KeyDescriptor(121, null),
		new KeyDescriptor(122, null),
		new KeyDescriptor(49, null),
		new KeyDescriptor(50, null),
		new KeyDescriptor(51, null),
		new KeyDescriptor(52, null),
		new KeyDescriptor(53, null),
		new KeyDescriptor(54, null),
		new KeyDescriptor(55, null),
		new KeyDescriptor(56, null),
		new KeyDescriptor(57, null),
		new KeyDescriptor(48, null),
	});
	/**
	 * Receives the tapped KeyDescriptor; it is assigned from outside this class, and
	 * KeyClickListener skips the call while it is null.
	 */
	public Function1 listener;
	
	@Override
	public final int getItemCount() {
		return keys.size();
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToParent is false because the RecyclerView adds the row's root itself when it lays
		// the row out.
		IconLabelBindingBase binding = (IconLabelBindingBase) DataBindingUtil.inflate(inflater, R.layout.key_preview, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
		return new KeyViewHolder(this, binding);
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		KeyViewHolder viewHolder = (KeyViewHolder) holder;
		KeyDescriptor descriptor = (KeyDescriptor) keys.get(position);
		Intrinsics.checkNotNullParameter(descriptor, "key");
		IconLabelBindingBase binding = viewHolder.binding;
		KeyAdapter adapter = viewHolder.adapter;
		TextView label = binding.labelText;
		TextView text = label;
		// Ids 0 and 1 only tell the label listener from the icon listener; both report the same
		// key. Fresh listeners are created on every bind, replacing those left by the key this
		// recycled holder showed before.
		KeyClickListener clickListener = new KeyClickListener(adapter, viewHolder, 0);
		text.setOnClickListener(clickListener);
		ImageView image = binding.iconImage;
		clickListener = new KeyClickListener(adapter, viewHolder, 1);
		image.setOnClickListener(clickListener);
		Integer icon = descriptor.icon;
		// Keys with an icon show the image, the others their character
		if (icon == null) {
			image.setVisibility(View.GONE);
			Intrinsics.checkNotNullExpressionValue(text, "textLabel");
			text.setVisibility(View.VISIBLE);
			text.setText(descriptor.getCharacter());
		} else {
			image.setVisibility(View.VISIBLE);
			Intrinsics.checkNotNullExpressionValue(text, "textLabel");
			text.setVisibility(View.GONE);
			image.setImageResource(icon.intValue());
		}
	}
}
