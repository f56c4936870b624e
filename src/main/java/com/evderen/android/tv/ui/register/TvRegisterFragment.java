/*
 * Runs a TV registration form. A register click trims four text fields and launches a
 * RegisterContinuation on the view model, which is created lazily through a ViewModelLazy owned by
 * this fragment. setLoading shows the progress bar and keeps focus out of the form while work
 * runs. onStartObserving starts an ObserveContinuation in the fragment's lifecycle scope. Only the
 * back and register buttons are reported as focusable.
 */
package com.evderen.android.tv.ui.register;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;

import androidx.databinding.ViewDataBinding;

import com.evderen.android.tv.R;

import movies.home.BaseFragment;
import movies.home.FragmentViewModel;

import app.databinding.RegisterBinding;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

import app.text.matching.StringUtils;

import tvregister.ObserveContinuation;
import tvregister.RegisterBaseFragment;
import tvregister.RegisterContinuation;

import kotlin.LazyKt;

import java.util.List;

public final class TvRegisterFragment extends RegisterBaseFragment<TvRegisterViewModel, RegisterBinding> {

    public final ViewModelLazy viewModel$delegate;

    public TvRegisterFragment() {
        super();
        // The view model is scoped to this fragment and created on first access.
        Function0 ownerProducer = () -> this;
        // The owner lazy is unsynchronized, so it must be resolved from one thread only.
        Lazy owner = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, ownerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvRegisterViewModel.class);
        StoreOwnerProvider storeProducer = new StoreOwnerProvider(owner, 15);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(owner, 15);
        FactoryProvider factoryProducer = new FactoryProvider(this, owner, 15);
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final FragmentViewModel getViewModel() {
        return (TvRegisterViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void setLoading(boolean isLoading) {
        View progressBar = ((RegisterBinding) getBinding()).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden bar takes no layout space.
        progressBar.setVisibility(isLoading ? 0 : 8);
        View root = ((RegisterBinding) getBinding()).root;
        ViewGroup vg = root instanceof ViewGroup ? (ViewGroup) root : null;
        if (vg != null) {
            // Blocking descendants while loading keeps D-pad focus off the fields and buttons, so
            // a second register cannot be started mid-request; FOCUS_BEFORE_DESCENDANTS lets focus
            // back in afterwards. A root that isn't a ViewGroup skips this step.
            vg.setDescendantFocusability(isLoading ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    @Override
    public final List getFocusableViews(ViewDataBinding holder) {
        RegisterBinding binding = (RegisterBinding) holder;
        View[] views = new View[2];
        ImageView backButton = binding.backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "buttonBack");
        views[0] = backButton;
        TextView registerButton = binding.registerButton;
        Intrinsics.checkNotNullExpressionValue(registerButton, "buttonRegister");
        views[1] = registerButton;
        // The edit fields are not in this list, although emailEdit receives initial focus.
        return kotlin.collections.ArraysKt.asList(views);
    }

    @Override
    public final void onStartObserving() {
        // Tied to the lifecycle scope, so the observer is cancelled when the fragment's lifecycle
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveContinuation(this, null));
    }

    @Override
    public final void onButtonClick(int id) {
        // Ids other than back and register are ignored.
        if (id == R.id.buttonBack) {
            BaseFragment.navigateBack(this);
        } else if (id == R.id.buttonRegister) {
            RegisterBinding binding = (RegisterBinding) getBinding();
            String name = StringUtils.trim(binding.displayNameEdit.getText().toString()).toString();
            String email = StringUtils.trim(binding.emailEdit.getText().toString()).toString();
            String password = StringUtils.trim(binding.passwordEdit.getText().toString()).toString();
            String confirmPass = StringUtils.trim(binding.confirmPasswordEdit.getText().toString()).toString();

            TvRegisterViewModel viewModel = (TvRegisterViewModel) viewModel$delegate.getValue();
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(name, "displayName");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(confirmPass, "confirmPassword");
            // The fragment does no further checks: all four trimmed values go to
            // RegisterContinuation as read, with the launch flag true.
            viewModel.launch(true, new RegisterContinuation(name, email, password, confirmPass, viewModel, null));
        }
    }

    /**
     * Initial focus goes to emailEdit rather than to either listed button.
     */
    @Override
    public final void requestInitialFocus() {
        ((RegisterBinding) getBinding()).emailEdit.requestFocus();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_register;
    }
}
