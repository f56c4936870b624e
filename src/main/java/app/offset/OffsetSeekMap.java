/*
 * Wraps a w_2 and forwards b and i unchanged. g adds the owning output's offsetUs to the second
 * field of both x_2 values in the delegate's v_2 result.
 */
package app.offset;

import d6.v_2;
import d6.w_2;
import d6.x_2;

public final class OffsetSeekMap implements w_2 {
    public final OffsetExtractorOutput offsetOutput;
    public final w_2 delegate;

    public OffsetSeekMap(OffsetExtractorOutput offsetOutput, w_2 delegate) {
        this.offsetOutput = offsetOutput;
        this.delegate = delegate;
    }

    @Override
    public boolean b() {
        return delegate.b();
    }

    @Override
    public v_2 g(long timeUs) {
        v_2 delegateResult = delegate.g(timeUs);
        // Builds a new v_2 on each call. For example, offsetUs 1000 and a delegate value of 5000
        // give 6000.
        return new v_2(
                new x_2(delegateResult.a.a, delegateResult.a.b + offsetOutput.offsetUs),
                new x_2(delegateResult.b.a, delegateResult.b.b + offsetOutput.offsetUs)
        );
    }

    @Override
    public long i() {
        return delegate.i();
    }
}
