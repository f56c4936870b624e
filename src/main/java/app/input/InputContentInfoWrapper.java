/*
 * Implements InputContentInfoApi by forwarding each call to a platform InputContentInfo, either
 * wrapped from an existing object or built from URIs and a description.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps a platform {@link android.view.inputmethod.InputContentInfo}.
 */
public final class InputContentInfoWrapper implements InputContentInfoApi {

    public final InputContentInfo info;

    public InputContentInfoWrapper(Object inputContentInfo) {
        // Throws ClassCastException if the object is not an InputContentInfo.
        info = (InputContentInfo) inputContentInfo;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final void requestPermission() {
        // Asks the platform to grant temporary read access to the content URI.
        info.requestPermission();
    }

    @Override
    public final Object unwrap() {
        // Returns the same platform object this wrapper forwards to.
        return info;
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }
}
