/*
 * Holds a key row's binding together with the adapter whose key list and listener the click
 * handlers read.
 */
package app.keyboard;

import androidx.recyclerview.widget.RecyclerView;


import app.databinding.IconLabelBindingBase;

public final class KeyViewHolder extends RecyclerView.ViewHolder {
	public final IconLabelBindingBase binding;
	public final KeyAdapter adapter;
	
	public KeyViewHolder(KeyAdapter adapter, IconLabelBindingBase binding) {
		super(binding.getRoot());
		this.adapter = adapter;
		this.binding = binding;
	}
}
