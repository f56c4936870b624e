/*
 * Drives the TV email sign-in screen. onButtonClick routes each button id to one of four outcomes:
 * going back, navigating to forgot password or registration, launching a LoginAction with the
 * trimmed credentials, or nothing at all. The view model comes from a ViewModelLazy. observeEvents
 * collects login results in the lifecycle scope, setLoading toggles the progress bar and focus
 * blocking, and getFocusableViews hands the base class its four buttons.
 */
package com.evderen.android.tv.ui.login.email;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import com.evderen.android.tv.R;

import coroutines.CoroutineLauncher;

import app.databinding.SignInBaseBinding;

import app.login.tv.HiltFragmentBase;
import emaillogin.LoginAction;
import emaillogin.ObserveLoginAction;

import kotlin.LazyThreadSafetyMode;

import java.util.List;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import app.text.matching.StringUtils;

import kotlin.LazyKt;

import util.Checks;
import util.LifecycleOwnerExt;

import androidx.databinding.ViewDataBinding;

public final class TvLoginFragment extends HiltFragmentBase<TvLoginViewModel, SignInBaseBinding> {

    /**
     * Resolves TvLoginViewModel on first access. The same instance serves getViewModel and the
     * sign-in branch.
     */
    public final ViewModelLazy viewModelLazy;

    public TvLoginFragment() {
        // One owner lazy shared by the store, factory and extras producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        this.viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TvLoginViewModel.class),
            new StoreOwnerProvider(ownerLazy, 9),
            new FactoryProvider(this, ownerLazy, 9),
            new CreationExtrasProvider(ownerLazy, 9)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_login;
    }

    @Override
    public FragmentViewModel getViewModel() {
        return (TvLoginViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onButtonClick(int id) {
        int destinationId;
        if (id != R.id.buttonBack) {
            if (id == R.id.buttonForgotPassword) {
                destinationId = R.id.gotoForgotPassword;
            } else if (id == R.id.buttonRegister) {
                destinationId = R.id.goToRegister;
            } else if (id == R.id.buttonSignIn) {
                View editText = ((SignInBaseBinding) getBinding()).editEmail;
                Checks.checkNotNullExpressionValue(editText, "binding.editEmail");
                Context context = editText.getContext();
                // "input_method" is the input method service name. If the service is missing or of
                // another type, the keyboard is simply not hidden.
                Object systemService = context.getSystemService("input_method");
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                // Dropping focus from the email field after hiding the keyboard keeps the keyboard
                // from reopening on it.
                editText.clearFocus();
                TvLoginViewModel tvLoginViewModel = (TvLoginViewModel) this.viewModelLazy.getValue();
                String email = StringUtils.trimText(((SignInBaseBinding) getBinding()).editEmail.getText().toString()).toString();
                String password = StringUtils.trimText(((SignInBaseBinding) getBinding()).editPassword.getText().toString()).toString();
                tvLoginViewModel.getClass();
                Checks.checkNotNullParameter(email, "email");
                Checks.checkNotNullParameter(password, "password");
                // The login itself runs inside LoginAction, launched with loading set to true. Its
                // outcome reaches the screen through the collector that observeEvents starts.
                tvLoginViewModel.launchWithLoading(true, new LoginAction(tvLoginViewModel, email, password, null));
                return;
            } else {
                return;
            }
        } else {
            BaseFragment.goBack(this);
            return;
        }
        // Reached only with a destination set by the forgot-password or register branch.
        navigateTo(destinationId);
    }

    @Override
    public void observeEvents() {
        // The collector is tied to the fragment's lifecycle scope and ends when that scope is
        // cancelled.
        CoroutineLauncher.launch(LifecycleOwnerExt.getLifecycleScope(this), null, 0, new ObserveLoginAction(this, null), 3);
    }

    @Override
    public List<View> getFocusableViews(ViewDataBinding bindingHolder) {
        SignInBaseBinding signInBaseBinding = (SignInBaseBinding) bindingHolder;
        View[] viewArr = new View[4];
        TextView textView = signInBaseBinding.buttonSignIn;
        Checks.checkNotNullExpressionValue(textView, "buttonSignIn");
        viewArr[0] = textView;
        ImageView imageView = signInBaseBinding.buttonBack;
        Checks.checkNotNullExpressionValue(imageView, "buttonBack");
        viewArr[1] = imageView;
        TextView textView2 = signInBaseBinding.buttonRegister;
        Checks.checkNotNullExpressionValue(textView2, "buttonRegister");
        viewArr[2] = textView2;
        TextView textView3 = signInBaseBinding.buttonForgotPassword;
        Checks.checkNotNullExpressionValue(textView3, "buttonForgotPassword");
        viewArr[3] = textView3;
        return Checks.asList(viewArr);
    }

    @Override
    public void setLoading(boolean loading) {
        View progressBar = ((SignInBaseBinding) getBinding()).progressBar;
        Checks.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // 0 and 8 are View.VISIBLE and View.GONE.
        progressBar.setVisibility(loading ? 0 : 8);
        View view = ((SignInBaseBinding) getBinding()).root;
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            // Block focus on child views while loading
            viewGroup.setDescendantFocusability(loading ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    /**
     * The email field takes the first focus so text entry can start at once.
     */
    @Override
    public void setupViews() {
        ((SignInBaseBinding) getBinding()).editEmail.requestFocus();
    }
}
