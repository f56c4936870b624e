/*
 * Handles clicks on CustomDialog buttons: action 0 runs the dialog's positiveListener and any
 * other value runs negativeListener. In both cases a null callback is skipped and the dialog is
 * then dismissed.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements View.OnClickListener {
    public final CustomDialog dialog;
    public final int action;

    public DialogButtonListener(CustomDialog customDialog, int n) {
        this.action = n;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Any action other than 0, such as the 1 given to the negative button, ends here.
            default: {
                Function0 negativeListener = this.dialog.negativeListener;
                if (negativeListener != null) {
                    negativeListener.invoke();
                }
                this.dialog.dismiss();
                return;
            }
            case 0:
        }
        Function0 positiveListener = this.dialog.positiveListener;
        if (positiveListener != null) {
            positiveListener.invoke();
        }
        this.dialog.dismiss();
    }
}
