/*
 * Tints a home-menu item's label and icon as its container gains or loses focus: the primary
 * colour while focused, white otherwise. Each instance serves one LinearLayout with its own
 * TextView and ImageView. The HomeMenuView is used only for the Context that resolves the colour
 * resource.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.HomeMenuView;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFocusListener implements View.OnFocusChangeListener {
    public final LinearLayout linearLayout;
    public final HomeMenuView homeMenuView;
    public final TextView textView;
    public final ImageView imageView;

    public MenuFocusListener(LinearLayout linearLayout, HomeMenuView homeMenuView, TextView textView, ImageView imageView) {
        this.linearLayout = linearLayout;
        this.homeMenuView = homeMenuView;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        // Colours change only when Intrinsics.areEqual(view, linearLayout) holds.
        if (Intrinsics.areEqual(view, this.linearLayout)) {
            // One ColorStateList is used both as the text colour and as the image tint, so the
            // label and icon get the same colour.
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this.homeMenuView.getContext(), bl ? R.color.colorPrimary : R.color.white));
            this.textView.setTextColor(colorStateList);
            this.imageView.setImageTintList(colorStateList);
        }
    }
}
