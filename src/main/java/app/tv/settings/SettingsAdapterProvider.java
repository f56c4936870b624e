/*
 * Lazy factory for the three settings adapters of PlayerSettingsFragment. The fragment wraps one
 * instance per index in a Kotlin lazy, so each adapter is built on first use and reused
 * afterwards. Each callback forwards the picked value to the owner fragment and returns Unit, as a
 * Kotlin function type requires.
 */
package app.tv.settings;

import app.model.VideoQuality;

import com.evderen.domain.model.anime.AnimeSubtitle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsAdapterProvider extends Lambda implements Function0 {

    /**
     * The index is fixed at construction, so every invoke builds the same adapter type.
     */
    public final int index;
    public final PlayerSettingsFragment owner;

    public SettingsAdapterProvider(PlayerSettingsFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    /**
     * index picks the adapter: 0 audio, 1 quality, anything else subtitles. Each gets a
     * bound reference to the owner fragment's click callback (ClickHandler's kinds 2, 3 and 4).
     */
    @Override
    public final Object invoke() {
        int index = this.index;
        PlayerSettingsFragment owner = this.owner;
        switch (index) {
            case 0:
                return new AudioTrackAdapter(dub -> {
                    // Unboxing throws NullPointerException if the adapter passes null.
                    owner.onAudioClick((Boolean) dub);
                    return Unit.INSTANCE;
                });
            case 1:
                return new QualityAdapter(quality -> {
                    owner.onQualityClick((VideoQuality) quality);
                    return Unit.INSTANCE;
                });
            default:
                return new SubtitleAdapter(subtitle -> {
                    owner.onSubtitleClick((AnimeSubtitle) subtitle);
                    return Unit.INSTANCE;
                });
        }
    }
}
