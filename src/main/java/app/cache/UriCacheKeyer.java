package app.cache;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import checks.Checks;

import imageloading.LogRequestData;

import imaging.BitmapConfigs;

public final class UriCacheKeyer implements CacheKeyer {
    @Override
    public final String getKey(Object data, LogRequestData logRequestData) {
        // The cast is unconditional, so data must be a Uri; anything else throws
        // ClassCastException.
        Uri uri = (Uri) data;
        if (Checks.areEqual(uri.getScheme(), "android.resource")) {
            Configuration configuration = logRequestData.context.getResources().getConfiguration();
            Bitmap.Config[] validConfigs = BitmapConfigs.VALID;
            // resource URIs may resolve differently in night mode, so the night-mode bits are part of the key
            return String.valueOf(uri) + '-' + (configuration.uiMode & 48);
        }
        // Other schemes key on the URI string alone, so configuration changes never alter their
        // key.
        return uri.toString();
    }
}
