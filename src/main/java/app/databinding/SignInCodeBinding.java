/*
 * Binds the sign-in code screen. mapBindings fills 29 slots from the view tree, and nine views go
 * to the superclass. The rest, including nine other digit buttons, the delete button and four text
 * views, are cast only so that a layout with a wrong view type fails when the binding is built.
 * The binding then tags its root with itself and requests a first rebind. Without expressions, the
 * remaining methods only set, clear and test mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class SignInCodeBinding extends SignInCodeBaseBinding {
  /**
   * Maps ids to slots 1 through 28. Slot 0 is the root ConstraintLayout, which gives the 29 asked
   * of mapBindings.
   */
  public static final SparseIntArray viewsWithIds;

  /**
   * The value -1 sets every bit, so the binding is pending from creation until executeBindings
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public SignInCodeBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 29, null, viewsWithIds));
  }

  private SignInCodeBinding(View root, Object[] bindings) {
    // Slots follow viewsWithIds: 2 is buttonBack, 10 is buttonNumber1, 21 is flowNumberPad, 6 to 9
    // are inputCode1 to inputCode4, 28 is progressBar and 5 is textCodeError. So codeDigit1 to
    // codeDigit4 are the input cells, not text1 to text4.
    super(null, root, (ImageView) bindings[2], (Button) bindings[10], (Flow) bindings[21],
        (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
        (ProgressBar) bindings[28], (TextView) bindings[5]);
    // Type checks for views the base binding does not keep
    ImageView deleteButton = (ImageView) bindings[20];
    // Digit buttons sit in slots 11 to 19, with buttonNumber0 last at 19, after buttonNumber9 at
    // 18.
    Button numberButton0 = (Button) bindings[19];
    Button numberButton2 = (Button) bindings[11];
    Button numberButton3 = (Button) bindings[12];
    Button numberButton4 = (Button) bindings[13];
    Button numberButton5 = (Button) bindings[14];
    Button numberButton6 = (Button) bindings[15];
    Button numberButton7 = (Button) bindings[16];
    Button numberButton8 = (Button) bindings[17];
    Button numberButton9 = (Button) bindings[18];
    Guideline guideLine = (Guideline) bindings[22];
    ImageView imageView = (ImageView) bindings[1];
    TextView text1 = (TextView) bindings[24];
    TextView text2 = (TextView) bindings[25];
    TextView text3 = (TextView) bindings[26];
    TextView text4 = (TextView) bindings[27];
    TextView labelText = (TextView) bindings[23];
    TextView messageText = (TextView) bindings[4];
    TextView titleText = (TextView) bindings[3];
    ConstraintLayout bindingInstance0 = (ConstraintLayout) bindings[0];
    bindingInstance0.setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
    root.setTag(R.id.dataBinding, this);
    // Sets mDirtyFlags to 1 and asks requestRebind to schedule executeBindings.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any nonzero value works here, since hasPendingBindings only compares against 0.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  static {
    viewsWithIds = new SparseIntArray();
    SignInCodeBinding.viewsWithIds.put(R.id.imageView, 1);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonBack, 2);
    SignInCodeBinding.viewsWithIds.put(R.id.textTitleSignIn, 3);
    SignInCodeBinding.viewsWithIds.put(R.id.textMessageSignIn, 4);
    SignInCodeBinding.viewsWithIds.put(R.id.textCodeError, 5);
    SignInCodeBinding.viewsWithIds.put(R.id.inputCode1, 6);
    SignInCodeBinding.viewsWithIds.put(R.id.inputCode2, 7);
    SignInCodeBinding.viewsWithIds.put(R.id.inputCode3, 8);
    SignInCodeBinding.viewsWithIds.put(R.id.inputCode4, 9);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber1, 10);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber2, 11);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber3, 12);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber4, 13);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber5, 14);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber6, 15);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber7, 16);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber8, 17);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber9, 18);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonNumber0, 19);
    SignInCodeBinding.viewsWithIds.put(R.id.buttonDel, 20);
    SignInCodeBinding.viewsWithIds.put(R.id.flowNumberPad, 21);
    SignInCodeBinding.viewsWithIds.put(R.id.guideLine, 22);
    SignInCodeBinding.viewsWithIds.put(R.id.textLabel, 23);
    SignInCodeBinding.viewsWithIds.put(R.id.text1, 24);
    SignInCodeBinding.viewsWithIds.put(R.id.text2, 25);
    SignInCodeBinding.viewsWithIds.put(R.id.text3, 26);
    SignInCodeBinding.viewsWithIds.put(R.id.text4, 27);
    SignInCodeBinding.viewsWithIds.put(R.id.progressBar, 28);
  }
}
