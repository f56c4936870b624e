/*
 * Holds the suspended state of ThrottledImageFetcher.fetch, keeping a label, a fetch context and a
 * value between suspensions.
 */
package app.image;

import pc.Continuation;

import qd.FetchContext;

import rc.ContinuationImpl;

/**
 * Continuation state of {@link ThrottledImageFetcher#fetch}.
 */
public final class ContinuationWrapper extends ContinuationImpl {

    public Object result;
    public int label;
    public FetchContext context;
    public Object value;

    public ContinuationWrapper(ThrottledImageFetcher t, Continuation c) {
        super(c);
        this.owner = t;
    }

    public final ThrottledImageFetcher owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resumption the result is stored and the sign bit of label is set before fetch is
        // re-entered with this same continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(this);
    }
}
