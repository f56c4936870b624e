/*
 * Static wrappers that create AudioFocusRequest builders and abandon a focus request through
 * AudioManager.
 */
package app.image;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Static helpers around {@link AudioFocusRequest}.
 */
public abstract class AudioFocusHelper {

    /**
     * durationHint is the focus gain type given to the platform builder, such as
     * AudioManager.AUDIOFOCUS_GAIN.
     */
    public static AudioFocusRequest.Builder newBuilder(int durationHint) {
        return new AudioFocusRequest.Builder(durationHint);
    }

    /**
     * The new builder starts with the settings of the given request.
     */
    public static AudioFocusRequest.Builder newBuilderFrom(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /** Does nothing. */
    public static void noOp() {}

    /**
     * The status code returned by the platform call is discarded.
     */
    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

}
