/*
 * Drives the TV screen for signing in with a code. The view model is resolved lazily through a
 * ViewModelLazy whose store, factory and extras producers share one owner lazy. setupViews wires
 * the back button and every key referenced by the number pad flow to KeypadClickListener
 * instances, and puts the first focus on the number-one key. setLoading shows the progress bar and
 * blocks focus on the screen while work runs. observeEvents starts a coroutine in the fragment's
 * lifecycle scope that collects the screen's events.
 */
package com.evderen.android.tv.ui.login.code;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import app.tv.login.InjectableFragment;
import app.tv.login.KeypadClickListener;
import codelogin.ObserveCodeEventsAction;

import kotlin.collections.CollectionsKt;

import com.evderen.android.tv.R;

import coroutines.CoroutineLauncher;

import app.databinding.SignInCodeBaseBinding;

import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import kotlin.LazyKt;

import util.Checks;
import util.LifecycleOwnerExt;

public final class TvCodeLoginFragment extends InjectableFragment<TvCodeLoginViewModel, SignInCodeBaseBinding> {
    /** The companion's constant that the screen's listeners and collectors read. */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The TvCodeLoginViewModel is only created or fetched from its store on the first getValue
     * call, so the producers below do no work until then.
     */
    public final ViewModelLazy viewModelLazy;

    public TvCodeLoginFragment() {
        // One owner lazy shared by the store, factory and extras producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        this.viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TvCodeLoginViewModel.class),
            new StoreOwnerProvider(ownerLazy, 8),
            new FactoryProvider(this, ownerLazy, 8),
            new CreationExtrasProvider(ownerLazy, 8)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_code_login;
    }

    @Override
    public TvCodeLoginViewModel getViewModel() {
        // The first call here triggers the lazy lookup, and later calls return the same instance.
        return (TvCodeLoginViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void observeEvents() {
        // Collection runs in the lifecycle scope, so it is cancelled together with that scope.
        CoroutineLauncher.launch(LifecycleOwnerExt.getLifecycleScope(this), null, 0, new ObserveCodeEventsAction(this, null), 3);
    }

    @Override
    public void setLoading(boolean loading) {
        View progressBar = ((SignInCodeBaseBinding) getBinding()).progressBar;
        Checks.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // 0 and 8 are View.VISIBLE and View.GONE, so the progress bar takes no layout space when
        // it is hidden.
        progressBar.setVisibility(loading ? 0 : 8);
        View view = ((SignInCodeBaseBinding) getBinding()).root;
        // If the root is not a ViewGroup, focus is left as it is and only the progress bar
        // changes.
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            // Block focus on child views while loading
            viewGroup.setDescendantFocusability(loading ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    @Override
    public void setupViews() {
        SignInCodeBaseBinding signInCodeBaseBinding = (SignInCodeBaseBinding) getBinding();
        signInCodeBaseBinding.backButton.setOnClickListener(new KeypadClickListener(this, 0));
        // Starting focus on the number-one key lets D-pad navigation begin inside the keypad.
        signInCodeBaseBinding.numberOneButton.requestFocus();
        // The flow only holds the ids of its keys, so each id is looked up in the root to get the
        // actual key view.
        int[] referencedIds = signInCodeBaseBinding.numberPadFlow.getReferencedIds();
        Checks.checkNotNullExpressionValue(referencedIds, "flowNumberPad.referencedIds");
        ArrayList arrayList = new ArrayList(referencedIds.length);
        for (int id : referencedIds) {
            arrayList.add(signInCodeBaseBinding.root.findViewById(id));
        }
        // Each key gets its own listener instance, and all of them are built with the same
        // arguments.
        Iterator it = CollectionsKt.toList(arrayList).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(new KeypadClickListener(this, 1));
        }
    }
}
