/*
 * Restores the visible selection in a settings list from the player's view model, running as the
 * commit callback of submitList so the adapter's current list already holds the new items. Type 0
 * selects the first subtitle whose language equals the default language code. Type 1 copies the
 * view model's autoPlay flag into the audio adapter. Any other type marks every quality equal to
 * the saved video quality. Only the affected rows are rebound, except for audio, where all rows
 * are redrawn.
 */
package app.tv.settings;

import com.evderen.domain.model.anime.AnimeSubtitle;

import java.util.Iterator;
import java.util.List;

import app.model.VideoQuality;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsUpdateTask implements Runnable {

    public final int type;
    public final PlayerSettingsFragment fragment;

    public SettingsUpdateTask(PlayerSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        int index = 0;
        PlayerSettingsFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    int defaultType = PlayerSettingsFragment.DEFAULT_TYPE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    SubtitleAdapter value = (SubtitleAdapter) fragment.subtitleAdapter.getValue();
                    String langCode = fragment.getPlayerViewModel().playerConfig._defaultLangCode;
                    value.getClass();
                    // This throws before any search if the saved language code is null.
                    Intrinsics.checkNotNullParameter(langCode, "langCode");
                    List list = value.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(list, "currentList");
                    // The linear search stops at the first match. For example, a list whose third
                    // entry has code fr, searched with fr, ends with index 2; with no match, index
                    // becomes -1 and the selection stays as it was.
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((AnimeSubtitle) iterator.next()).language, langCode)) {
                            break;
                        }
                        index++;
                    }
                    if (index > -1L) {
                        value.selectedSubtitle = (AnimeSubtitle) value.getCurrentList().get(index);
                        // Rebinding only the matched row also makes SubtitleAdapter move focus
                        // onto it.
                        value.notifyItemChanged(index);
                    }
                    return;
                }
            case 1:
                {
                    int defaultType = PlayerSettingsFragment.DEFAULT_TYPE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AudioTrackAdapter value = (AudioTrackAdapter) fragment.audioAdapter.getValue();
                    // The audio list has just two entries, so redrawing all of them is simpler
                    // than locating one.
                    value.selectedValue = fragment.getPlayerViewModel().autoPlay;
                    value.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    int defaultType = PlayerSettingsFragment.DEFAULT_TYPE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    QualityAdapter value = (QualityAdapter) fragment.qualityAdapter.getValue();
                    VideoQuality quality = fragment.getPlayerViewModel().playerConfig._videoQuality;
                    value.getClass();
                    // This throws if no video quality has been saved yet.
                    Intrinsics.checkNotNullParameter(quality, "quality");
                    List list = value.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(list, "currentList");
                    for (Object o : list) {
                        int nextIndex = index + 1;
                        // index counts up from 0, so this guard fires only on integer overflow.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        VideoQuality item = (VideoQuality) o;
                        // The loop does not stop at a match, so each equal entry in the sorted
                        // queue is marked and rebound.
                        if (item == quality) {
                            value.selectedQuality = item;
                            value.notifyItemChanged(index);
                        }
                        index = nextIndex;
                    }
                    return;
                }
        }
    }
}
