/*
 * Value object holding a key code and an optional drawable resource for its icon. Equality and
 * hash cover both fields, and getCharacter derives a one-character label from the code.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;


public final class KeyDescriptor {
	public final int code;
	public final Integer icon;
	
	@Override
	public final String toString() {
		return "Key(code=" + code + ", icon=" + icon + ")";
	}
	
	@Override
	public final int hashCode() {
		// Hash is 31 * code plus the icon's hash, or 0 when there is no icon; for example, code 2
		// with no icon gives 62.
		int hash = code;
		hash *= 31;
		Integer icon = this.icon;
		int iconHash = 0;
		
		if (icon != null) {
			iconHash = icon.hashCode();
		}
		
		return hash + iconHash;
	}
	
	public KeyDescriptor(int code, Integer icon) {
		this.code = code;
		this.icon = icon;
	}
	
	// Keys without a printable character (code <= 0) yield an empty label
	public final String getCharacter() {
		String value = "";
		if (code > 0) {
			int value2 = code;
			// Because this branch already requires code > 0, the guard only trips above 0xffff,
			// where the code no longer fits in a char.
			if (value2 < 0 || value2 > 0xffff) {
				throw new IllegalArgumentException("Invalid Char code: " + code);
			}
			char charCode = (char) value2;
			value = String.valueOf(charCode);
		} return value;
	}
	
	@Override
	public final boolean equals(Object other) {
		KeyDescriptor descriptor;
		if (this == other) return true;
		if (other instanceof KeyDescriptor == false) {
			return false;
		} descriptor = (KeyDescriptor) other;
		if (code != descriptor.code) {
			return false;
		} else if (!Intrinsics.areEqual(icon, descriptor.icon)) {
			return false;
		} else {
			return true;
		}
	}
}
