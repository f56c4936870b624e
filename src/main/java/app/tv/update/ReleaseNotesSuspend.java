/*
 * Coroutine step that fills the update dialog from one LatestVersion. create stores the version in
 * a fresh instance, and invoke runs invokeSuspend once and returns its result. invokeSuspend does
 * nothing for a blank versionName; otherwise it sets the changelog text after two HTML passes and,
 * for a forced update, hides the skip button.
 */
package app.tv.update;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.evderen.android.tv.ui.update.TVUpdateFragment;
import com.evderen.domain.model.LatestVersion;

import app.databinding.UpdateDialogBaseBinding;
import androidx.core.text.HtmlCompat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Renders the release notes (HTML → spanned text) and hides the skip-version button for forced
 * updates.
 */
public final class ReleaseNotesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object version;
    public final TVUpdateFragment fragment;

    public ReleaseNotesSuspend(TVUpdateFragment tVUpdateFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tVUpdateFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReleaseNotesSuspend lambda = new ReleaseNotesSuspend(this.fragment, continuation);
        lambda.version = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns invokeSuspend's result directly; on every path it is Unit.
        return ((ReleaseNotesSuspend) create((LatestVersion) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LatestVersion it = (LatestVersion) this.version;
        // A blank versionName, either empty or whitespace only, leaves the changelog text and the
        // skip button exactly as they were.
        if (StringsKt.isBlank(it.versionName)) {
            return Unit.INSTANCE;
        }
        TVUpdateFragment tVUpdateFragment = this.fragment;
        UpdateDialogBaseBinding binding = (UpdateDialogBaseBinding) tVUpdateFragment.getBinding();
        int sdkInt = Build.VERSION.SDK_INT;
        // On API below 24, Html.fromHtml runs twice. The first pass yields plain text, so escaped
        // markup such as "&lt;b&gt;" becomes "<b>", which the second pass renders as bold.
        String string = (sdkInt >= 24 ? HtmlCompat.fromHtml(it.changelog, 63) : Html.fromHtml(it.changelog)).toString();
        Spanned fromHtml;
        // The second pass takes the same API branch as the first: HtmlCompat with the same flags
        // on API 24 and up, and the framework Html.fromHtml without flags below it.
        if (sdkInt >= 24) {
            fromHtml = HtmlCompat.fromHtml(string, 63);
        } else {
            fromHtml = Html.fromHtml(string);
        }
        binding.textChangelog.setText(fromHtml);
        // Only a forced update hides the skip-version button; a non-forced update does not make it
        // visible again, so a button hidden earlier stays hidden.
        if (it.forceUpdate) {
            View buttonSkipVer = ((UpdateDialogBaseBinding) tVUpdateFragment.getBinding()).buttonSkipVer;
            buttonSkipVer.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
