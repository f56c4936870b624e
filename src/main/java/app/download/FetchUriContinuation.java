/*
 * Holds the suspended state of MediaSaver.downloadToUri: the repository, target Uri, the value it
 * resumes with, and the label. On resume it stores the value, flags the label, and re-enters
 * downloadToUri with null arguments and itself as the continuation.
 */
package app.download;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import result.Result;

public final class FetchUriContinuation extends ContinuationImpl {
    public MediaSaver repository;
    public Uri uri;
    public Object result;
    public int label;
    public final MediaSaver saver;

    public FetchUriContinuation(MediaSaver mediaSaver, Continuation continuation) {
        super(continuation);
        this.saver = mediaSaver;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the call as resumed from suspension.
        this.label |= Integer.MIN_VALUE;
        Object downloadToUri = this.saver.downloadToUri(null, null, null, this);
        // The suspension marker is passed up unchanged; any other result is wrapped in Result.
        if (downloadToUri == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return downloadToUri;
        }
        return new Result(downloadToUri);
    }
}
