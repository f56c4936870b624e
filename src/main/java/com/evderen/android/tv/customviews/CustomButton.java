/*
 * A TextView that reads an icon drawable, its size, an icon gravity and a focus flag from the
 * ThemeAttrs styled attributes. It places the icon as a compound drawable on the side the gravity
 * picks, and can take focus as soon as it is built.
 */
package com.evderen.android.tv.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evderen.android.tv.R;

import app.di.ThemeAttrs;

@SuppressLint("AppCompatCustomView")
public final class CustomButton extends TextView {
    public Drawable iconStart;

    public CustomButton(Context context, AttributeSet set) {
        super(context, set, 0);
        TypedArray array = context.getTheme().obtainStyledAttributes(set, ThemeAttrs.attrs, 0, 0);
        // The numeric indexes are positions in ThemeAttrs.attrs, so reordering that array
        // changes which attribute each read returns.
        int iconSize = array.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.dp_16));
        // May be null when the attribute is unset; the bounds step is then skipped and a null
        // drawable is placed on the chosen side.
        this.iconStart = array.getDrawable(3);
        int iconGravity = array.getInt(0, 8388611);
        boolean focusOnCreate = array.getBoolean(2, false);
        Drawable icon = this.iconStart;
        if (icon != null) {
            // setCompoundDrawables draws the drawable at the bounds it already has, so this sets a
            // square of iconSize pixels, dp_16 when no size is given.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        // 48 = top, 80 = bottom, 8388611 = start, 8388613 = end
        if (iconGravity != 48) {
            if (iconGravity != 80) {
                if (iconGravity != 8388611) {
                    // Any gravity outside these four values places no icon at all.
                    if (iconGravity == 8388613) {
                        setCompoundDrawables(null, null, this.iconStart, null);
                    }
                } else {
                    setCompoundDrawables(this.iconStart, null, null, null);
                }
            } else {
                setCompoundDrawables(null, null, null, this.iconStart);
            }
        } else {
            setCompoundDrawables(null, this.iconStart, null, null);
        }
        if (focusOnCreate) {
            requestFocus();
        }
    }

    public final Drawable getIconStart() {
        return iconStart;
    }

    /**
     * Only replaces the field; the drawable already placed by the constructor stays where it is.
     */
    public final void setIconStart(Drawable iconStart) {
        this.iconStart = iconStart;
    }
}
