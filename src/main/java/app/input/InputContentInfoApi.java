/*
 * Abstracts committed content info: its URIs, description, permission request and underlying
 * platform object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * A compat class for {@link android.view.inputmethod.InputContentInfo}.
 */
public interface InputContentInfoApi {
    void requestPermission();

    Object unwrap();

    ClipDescription getDescription();

    Uri getLinkUri();

    Uri getContentUri();
}
