package app.tv.settings;

import app.tv.home.ClickHandler;

import yc.a_2;

import zc.g_2;

public final class SettingsAdapterProvider extends g_2 implements a_2 {

    public final int index;
    public final PlayerSettingsFragment owner;

    public SettingsAdapterProvider(PlayerSettingsFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    /**
     * index picks the adapter: 0 audio, 1 quality, anything else subtitles. Each gets a
     * ClickHandler tagged 2, 3 or 4 that holds the owner fragment.
     */
    @Override
    public final Object b() {
        int index = this.index;
        PlayerSettingsFragment owner = this.owner;
        switch (index) {
            case 0:
                return new AudioTrackAdapter(new ClickHandler(2, owner));
            case 1:
                return new QualityAdapter(new ClickHandler(3, owner));
            default:
                return new SubtitleAdapter(new ClickHandler(4, owner));
        }
    }
}
