/*
 * Forwards each call to a delegate o_2. The one change is in o, which wraps the w_2 it receives in
 * an OffsetSeekMap that reads this object's offsetUs.
 */
package app.offset;

import d6.o_2;
import d6.w_2;
import d6.z_2;

public final class OffsetExtractorOutput implements o_2 {
    public final long offsetUs;

    public final o_2 delegate;

    public OffsetExtractorOutput(long offsetUs, o_2 delegate) {
        this.offsetUs = offsetUs;
        this.delegate = delegate;
    }

    @Override
    public void e() {
        delegate.e();
    }

    @Override
    public z_2 g(int id, int type) {
        return delegate.g(id, type);
    }

    @Override
    public void o(w_2 seekMap) {
        // The wrapper keeps a reference to this output and reads offsetUs from it on every g call.
        w_2 offsetSeekMap = new OffsetSeekMap(this, seekMap);
        delegate.o(offsetSeekMap);
    }
}
