/*
 * Wraps an InputConnection so content committed by an input method goes to a callback first, and
 * reaches the wrapped connection only if the callback declines it.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import ea.CommitCallback;

import l.ContentInfoCompat;

/**
 * A decorator InputConnection class that intercepts commitContent API call.
 *
 * <p>The content is only wrapped on API level {@link android.os.Build.VERSION_CODES#N_MR1} and above.</p>
 */
public final class CommitContentConnection extends InputConnectionWrapper {
  public final CommitCallback callback;

  public CommitContentConnection(InputConnection inputconnection, CommitCallback callback) {
    // Passing false makes the wrapper immutable, so its target connection cannot be replaced
    // later.
    super(inputconnection, false);
    this.callback = callback;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputcontentinfo, int i, Bundle bundle) {
    ContentInfoCompat contentinfocompat = null;
    // Below API 25, or with null content info, the callback receives null.
    if (inputcontentinfo != null && Build.VERSION.SDK_INT >= 25)
      contentinfocompat = new ContentInfoCompat(11, new InputContentInfoWrapper(inputcontentinfo));
    // Returning true from the callback consumes the content and skips the wrapped connection.
    if (callback.onCommitContent(contentinfocompat, i, bundle))
      return true;
    return super.commitContent(inputcontentinfo, i, bundle);
  }
}
