/*
 * A dialog whose title, message, two button labels and two callbacks are set through public fields
 * before it is shown. onCreate reads them once to build the view, so later changes to the fields
 * are not shown. An empty string hides the matching title or button. Each button gets a
 * DialogButtonListener that runs the matching callback, if one is set, and then dismisses the
 * dialog.
 */
package app.ui.listeners;

import androidx.databinding.DataBindingUtil;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import app.databinding.DialogBinding;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import kotlin.jvm.functions.Function0;

public final class CustomDialog
        extends Dialog {
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";
    public Function0 positiveListener;
    public Function0 negativeListener;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        requestWindowFeature(1);
        DialogBinding dialogBinding = (DialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.layout_custom_dialog, null, false);
        DialogBinding dialogBinding2 = dialogBinding;
        this.setContentView(dialogBinding.getRoot());
        TextView textView = dialogBinding2.titleText;
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty title takes no space in the layout.
        textView.setVisibility(this.title.length() > 0 ? 0 : 8);
        textView.setText(this.title);
        dialogBinding2.messageText.setText(this.message);
        TextView textView2 = dialogBinding2.positiveButton;
        textView2.setVisibility(this.positiveText.length() > 0 ? 0 : 8);
        textView2.setText(this.positiveText);
        textView2.setOnClickListener(new DialogButtonListener(this, 0));
        CustomButton customButton = dialogBinding2.negativeButton;
        customButton.setVisibility(this.negativeText.length() > 0 ? 0 : 8);
        customButton.setText(this.negativeText);
        customButton.setOnClickListener(new DialogButtonListener(this, 1));
        // The positive button gets the first focus, so D-pad input starts there.
        textView2.requestFocus();
        Window window = this.getWindow();
        if (window != null) {
            // The width is the dp_700 dimension in pixels; -2 is WRAP_CONTENT for the height.
            window.setLayout(this.getContext().getResources().getDimensionPixelSize(R.dimen.dp_700), -2);
        }
        if ((window = this.getWindow()) != null) {
            // Colour 0 is fully transparent, replacing the window's default background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
