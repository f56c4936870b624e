/*
 * Click handler for the code-login screen, with the action chosen by actionType. Action 0
 * navigates back; any other value edits the code held in the fragment's view model. A Button press
 * appends the button's text, and an ImageView press removes the last character.
 */
package app.tv.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import movies.home.BaseFragment;

import checks.Checks;

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment;
import com.evderen.android.tv.ui.login.code.TvCodeLoginViewModel;

import kotlin.text.StringsKt;
import app.text.matching.StringUtils;

public final class KeypadClickListener implements View.OnClickListener {

    public final int actionType;
    public final TvCodeLoginFragment fragment;

    public KeypadClickListener(TvCodeLoginFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        switch (actionType) {
            case 0:
                int defaultValue = TvCodeLoginFragment.DEFAULT_VALUE;
                TvCodeLoginFragment fragment = this.fragment;
                Checks.checkNotNullParameter(fragment, "this$0");
                BaseFragment.navigateBack(fragment);
                break;

            default:
                int defaultValue2 = TvCodeLoginFragment.DEFAULT_VALUE;
                TvCodeLoginFragment fragment2 = this.fragment;
                Checks.checkNotNullParameter(fragment2, "this$0");
                if (v instanceof Button) {
                    TvCodeLoginViewModel viewModel = this.fragment.getViewModel();
                    CharSequence value = ((Button) v).getText();
                    // Blank button text is ignored, and so is any input once the code is exactly
                    // four characters long.
                    if (value != null && !StringUtils.isBlank(value) && ((String) viewModel.getCodeFlow().getValue()).length() != 4) {
                        viewModel.code.setValue("" + viewModel.getCodeFlow().getValue() + value);
                        // The updated value is read back from the flow, so submission starts only
                        // at the moment the code reaches exactly four characters. Example: "123"
                        // plus "4" gives "1234", which launches CodeSubmitBlock with loading
                        // shown.
                        if (((String) viewModel.getCodeFlow().getValue()).length() == 4) {
                            viewModel.launchWithLoading(true, new CodeSubmitBlock(viewModel, null));
                        }
                    }
                } else if (v instanceof ImageView) {
                    TvCodeLoginViewModel viewModel2 = this.fragment.getViewModel();
                    // A blank code has nothing to delete, so the press does nothing.
                    if (!StringUtils.isBlank((CharSequence) viewModel2.getCodeFlow().getValue())) {
                        String value2 = (String) viewModel2.getCodeFlow().getValue();
                        Checks.checkNotNullParameter(value2, "<this>");
                        // The length is clamped at 0 before take. Example: "123" keeps 2
                        // characters and becomes "12".
                        int length = value2.length() - 1;
                        int i = 0;
                        if (length >= 0) {
                            i = length;
                        }
                        viewModel2.code.setValue(StringsKt.take(value2, i));
                    }
                }
                break;
        }
    }
}
