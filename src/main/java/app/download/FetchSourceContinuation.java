/*
 * Holds the suspended state of MediaSaver.fetchSource: the cache key, repository, the value it
 * resumes with, and the label. On resume it records the value, flags the label, and re-enters
 * fetchSource with null arguments and itself as the continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.Serializable;

import result.Result;

public final class FetchSourceContinuation extends ContinuationImpl {
    public String cacheKey;
    public MediaSaver repository;
    public Object result;
    public int label;
    public final MediaSaver saver;

    public FetchSourceContinuation(MediaSaver mediaSaver, Continuation continuation) {
        super(continuation);
        this.saver = mediaSaver;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the call as resumed from suspension.
        this.label |= Integer.MIN_VALUE;
        Serializable fetchSource = this.saver.fetchSource(null, null, null, this);
        // The suspension marker is passed up unchanged; any other result is wrapped in Result.
        if (fetchSource == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchSource;
        }
        return new Result(fetchSource);
    }
}
