/*
 * Base for the sign-in code screen binding. It holds the back button, one number button, the
 * number pad Flow, four code digit text views, a progress bar and the error text. The fields are
 * final and set once in the constructor, in the order of its parameters, and no observable local
 * fields are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import androidx.databinding.ViewDataBinding;

public abstract class SignInCodeBaseBinding extends ViewDataBinding {
  public final ImageView backButton;

  /**
   * The only number button that has a field in this base.
   */
  public final Button numberOneButton;

  public final Flow numberPadFlow;

  public final TextView codeDigit1;

  public final TextView codeDigit2;

  public final TextView codeDigit3;

  public final TextView codeDigit4;

  public final ProgressBar progressBar;

  public final TextView codeErrorText;

  public SignInCodeBaseBinding(Object bindingOwner, View root,
      ImageView backButton, Button numberOneButton, Flow numberPadFlow, TextView codeDigit1,
      TextView codeDigit2, TextView codeDigit3, TextView codeDigit4,
      ProgressBar progressBar, TextView codeErrorText) {
    super(bindingOwner, root, 0);
    this.backButton = backButton;
    this.numberOneButton = numberOneButton;
    this.numberPadFlow = numberPadFlow;
    this.codeDigit1 = codeDigit1;
    this.codeDigit2 = codeDigit2;
    this.codeDigit3 = codeDigit3;
    this.codeDigit4 = codeDigit4;
    this.progressBar = progressBar;
    this.codeErrorText = codeErrorText;
  }
}
