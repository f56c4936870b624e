/*
 * Decides whether a Uri points to local data of the type chosen by kind. Kind 1 accepts absolute
 * paths with no scheme or with the file scheme, except file URIs whose first segment is
 * android_asset. Any other kind accepts android.resource URIs that have a non-blank authority and
 * exactly two path segments.
 */
package app.uri;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import checks.Checks;

import collections.CollectionUtils;

import imaging.BitmapConfigs;

import app.text.matching.StringUtils;

public final class LocalUriMatcher
        implements UriMatcher {

    public final int kind;

    public LocalUriMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches(Uri uri) {
        switch (this.kind) {
            case 1:
                Bitmap.Config[] configs = BitmapConfigs.configs;
                /* Asset URIs are not matched; only absolute paths with no scheme or the 'file' scheme are. */
                if (!(Checks.areEqual(uri.getScheme(), "file") &&
                    Checks.areEqual(CollectionUtils.firstOrNull(uri.getPathSegments()), "android_asset"))) {
                    String scheme = uri.getScheme();
                    // Example: "/sdcard/a.jpg" has no scheme, its path starts with a slash and it
                    // has segments, so it matches. A content URI fails the scheme check.
                    if (scheme == null || Checks.areEqual(scheme, "file")) {
                        String path = uri.getPath();
                        if (path == null) {
                            path = "";
                        }
                        if (path.length() > 0 && Checks.charEquals(path.charAt(0), '/', false) &&
                            CollectionUtils.firstOrNull(uri.getPathSegments()) != null) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                if (Checks.areEqual(uri.getScheme(), ContentResolver.SCHEME_ANDROID_RESOURCE) &&
                    uri.getAuthority() != null &&
                    !StringUtils.isBlank(uri.getAuthority()) &&
                    uri.getPathSegments().size() == 2) {
                    return true;
                } else {
                    return false;
                }
        }
    }
}
