/*
 * Wraps another n_2 and passes every call through with the same arguments and results, so the
 * delegate's state moves with each call. The three long-returning methods g, j and q are the
 * exceptions. Each subtracts the fixed offsetBytes from the delegate's value, so those positions
 * read as if the data began offsetBytes later.
 */
package app.offset;

import d6.n_2;

import java.io.IOException;

public final class OffsetDataReader implements n_2 {
    public final n_2 delegate;
    public final long offsetBytes;

    public OffsetDataReader(n_2 delegate, long offsetBytes) {
        this.delegate = delegate;
        // Passes e8.a_2.f the test that the delegate's q() is at least offsetBytes, so the shifted
        // q() starts at zero or above.
        e8.a_2.f(delegate.q()>=offsetBytes);

        this.offsetBytes = offsetBytes;
    }

    @Override
    public void a() {
        delegate.a();
    }

    @Override
    public void b(int length) throws IOException {
        delegate.b(length);
    }

    @Override
    public int c(int length) throws IOException {
        return delegate.c(length);
    }

    @Override
    public boolean d(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return delegate.d(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public boolean f(int length, boolean allowEndOfInput) throws IOException {
        return delegate.f(length, allowEndOfInput);
    }

    /**
     * For example, a delegate g() of 500 with offsetBytes 200 returns 300.
     */
    @Override
    public long g() {
        return delegate.g() - offsetBytes;
    }

    @Override
    public boolean i(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException {
        return delegate.i(buffer, offset, length, allowEndOfInput);
    }

    /**
     * Shifted the same way as g, using the delegate's j().
     */
    @Override
    public long j() {
        return delegate.j() - offsetBytes;
    }

    @Override
    public int l(byte[] buffer, int offset, int length) throws IOException {
        return delegate.l(buffer, offset, length);
    }

    @Override
    public void n(byte[] buffer, int offset, int length) throws IOException {
        delegate.n(buffer, offset, length);
    }

    @Override
    public void o(int length) throws IOException {
        delegate.o(length);
    }

    @Override
    public int p(byte[] buffer, int offset, int length) throws IOException {
        return delegate.p(buffer, offset, length);
    }

    /**
     * For example, a delegate q() of 1000 with offsetBytes 200 returns 800.
     */
    @Override
    public long q() {
        return delegate.q() - offsetBytes;
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        delegate.readFully(buffer, offset, length);
    }
}
