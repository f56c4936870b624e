/*
 * A coroutine body that handles one login result event for the code-login fragment. When the event
 * yields content, LOGIN_SUCCESS navigates to the host destination and LOGIN_FAILED shows the error
 * text with all four digit boxes marked wrong. INIT changes nothing.
 */
package app.tv.login;

import android.view.View;

import movies.home.BaseFragment;
import movies.home.HomeEvent;

import checks.Checks;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import coroutines.Coroutines;

import app.databinding.SignInCodeBaseBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoginResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvCodeLoginFragment fragment;
    public Object input;

    public LoginResultCollector(TvCodeLoginFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginResultCollector loginResultCollector = new LoginResultCollector(this.fragment, continuation);
        loginResultCollector.input = obj;
        return loginResultCollector;
    }

    @Override
    public final Object invoke(Object loginStateHolder, Object continuation) {
        // The argument must be a HomeEvent, or this cast throws.
        LoginResultCollector loginResultCollector = (LoginResultCollector) create((HomeEvent) loginStateHolder, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loginResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(obj);
        // A null result leaves the views unchanged.
        Object loginState = ((HomeEvent) input).getContentIfNotHandled();
        if (loginState != null) {
            // The branches use ordinals: 1 is LOGIN_SUCCESS and 2 is LOGIN_FAILED, so reordering
            // the LoginState constants changes what happens here. The content must be a
            // LoginState, or the cast throws.
            int ordinal = ((LoginState) loginState).ordinal();
            BaseFragment fragment = this.fragment;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    int i = TvCodeLoginFragment.DEFAULT_VALUE;
                    SignInCodeBaseBinding binding = (SignInCodeBaseBinding) fragment.getBinding();
                    View textCodeError = binding.codeErrorText;
                    Checks.checkNotNullExpressionValue(textCodeError, "textCodeError");
                    // This error state stays until CodeBoxesUpdater runs for the next code change,
                    // which hides the text and resets the backgrounds.
                    textCodeError.setVisibility(View.VISIBLE);
                    binding.codeDigit1.setBackgroundResource(R.drawable.background_code_wrong);
                    binding.codeDigit2.setBackgroundResource(R.drawable.background_code_wrong);
                    binding.codeDigit3.setBackgroundResource(R.drawable.background_code_wrong);
                    binding.codeDigit4.setBackgroundResource(R.drawable.background_code_wrong);
                }
            } else {
                int i2 = TvCodeLoginFragment.DEFAULT_VALUE;
                // On success the only action is navigation; the digit boxes are left as they are.
                fragment.navigate(R.id.goToHost);
            }
        }
        return Unit.INSTANCE;
    }
}
