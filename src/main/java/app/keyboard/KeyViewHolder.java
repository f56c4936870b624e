package app.keyboard;

import a2.v1_2;

import app.databinding.IconLabelBindingBase;

/**
 * Holds a key's binding and the adapter that its click listeners report to.
 */
public final class KeyViewHolder extends v1_2 {
	public final IconLabelBindingBase binding;
	public final KeyAdapter adapter;
	
	public KeyViewHolder(KeyAdapter adapter, IconLabelBindingBase binding) {
		super(binding.L);
		this.adapter = adapter;
		this.binding = binding;
	}
}
