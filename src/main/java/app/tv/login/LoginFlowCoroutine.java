/*
 * A coroutine body run with a CoroutineScope that starts three child coroutines for the login
 * fragment: one for code input, one for login state and one for code errors. create stores the
 * scope and invoke builds a fresh instance and runs invokeSuspend once. invokeSuspend returns
 * right after the three launches and does not wait for the children.
 */
package app.tv.login;

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import coroutines.Coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class LoginFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvCodeLoginFragment fragment;
    /**
     * Set only by create and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;

    public LoginFlowCoroutine(TvCodeLoginFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginFlowCoroutine loginFlowCoroutine = new LoginFlowCoroutine(this.fragment, continuation);
        loginFlowCoroutine.scope = obj;
        return loginFlowCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The first argument must be a CoroutineScope, or this cast throws.
        LoginFlowCoroutine loginFlowCoroutine = (LoginFlowCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loginFlowCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        TvCodeLoginFragment fragment = this.fragment;
        // All three collectors are launched in the same scope passed to invoke, each as its own
        // coroutine, so a slow collector does not hold up the others.
        Coroutines.launch(coroutineScope, null, 0, new CodeInputCollector(fragment, null), 3);
        Coroutines.launch(coroutineScope, null, 0, new LoginStateCollector(fragment, null), 3);
        Coroutines.launch(coroutineScope, null, 0, new CodeErrorCollector(fragment, null), 3);
        return Unit.INSTANCE;
    }
}
