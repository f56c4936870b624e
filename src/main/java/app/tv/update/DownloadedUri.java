/*
 * Download-state value carrying a finished content URI. equals and hashCode delegate to the Uri,
 * so two instances holding equal Uri objects count as equal.
 */
package app.tv.update;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedUri implements PrivacyContextData {
    public final Uri uri;

    public DownloadedUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadedUri)) {
            return false;
        }
        DownloadedUri other = (DownloadedUri) o;
        if (!Intrinsics.areEqual(uri, other.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null uri makes this throw NullPointerException, while equals handles null through
        // Intrinsics.areEqual.
        return uri.hashCode();
    }

    @Override
    public final String toString() {
        return "DownloadedR(uri=" + uri + ")";
    }
}
