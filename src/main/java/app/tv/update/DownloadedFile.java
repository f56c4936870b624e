/*
 * Download-state value carrying a finished file. equals and hashCode delegate to the File, so two
 * instances holding equal File objects count as equal.
 */
package app.tv.update;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedFile implements PrivacyContextData {
    public final File file;

    public DownloadedFile(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadedFile)) {
            return false;
        }
        DownloadedFile other = (DownloadedFile) o;
        if (!Intrinsics.areEqual(file, other.file)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null file makes this throw NullPointerException, while equals handles null through
        // Intrinsics.areEqual.
        return file.hashCode();
    }

    @Override
    public final String toString() {
        return "Downloaded(file=" + file + ")";
    }
}
