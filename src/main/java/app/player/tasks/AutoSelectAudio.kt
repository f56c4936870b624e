/*
 * Switches the selected episode entry between its dub and sub server lists and restarts playback
 * at a saved position. dubPreferred picks the direction. model.autoPlay holds the audio now in
 * effect: true means dub. Each direction therefore does nothing when the model already matches it,
 * and a successful switch is passed to PlayerPrefs.
 */
package app.player.tasks

import com.evderen.android.tv.R
import com.evderen.android.tv.ui.player.TvPlayerViewModel
import com.evderen.data.bridge.PlayerPrefs
import episode.StreamingServer
import movies.home.StringResMessage

internal class AutoSelectAudio(
    private val dubPreferred: Boolean,
    private val viewModel: TvPlayerViewModel,
    private val savedPosition: Long
) {
    suspend fun run() {
        val model = viewModel
        val ci: Long = savedPosition
        // The dub branch runs only when autoPlay is false; autoPlay true already means dub audio,
        // so it returns at once.
        if (dubPreferred) {
            if (!model.autoPlay) {
                for (candidate in model.episodeGroups.items) {
                    if (!candidate.selected) continue
                    // The server is cleared first, so an entry with no usable server is left with
                    // an empty StreamingServer instead of its old one.
                    candidate.server = StreamingServer()
                    var selected = false
                    for (option in candidate.dubServers) {
                        // Blank URLs are skipped, and the first non-blank one wins.
                        if (option.url.isBlank()) continue
                        candidate.server = option
                        model.autoPlay = true
                        PlayerPrefs.onAudioChanged(true)
                        selected = true
                        break
                    }
                    if (selected) {
                        // The position is set before reloadPlayback so the reload resumes at
                        // savedPosition.
                        candidate.position = ci
                        model.reloadPlayback(true, false)
                        break
                    }
                    // This is reached only when no server matched, and the loop then goes on to
                    // any further selected entry.
                    model.showMessage(StringResMessage(R.string.no_server_found))
                }
                return
            }
            return
        }
        // The sub branch mirrors the dub one and runs only when autoPlay is true.
        if (!model.autoPlay) return
        for (entry in model.episodeGroups.items) {
            if (!entry.selected) continue
            entry.server = StreamingServer()
            var matched = false
            for (entryOption in entry.subServers) {
                if (entryOption.url.isBlank()) continue
                entry.server = entryOption
                model.autoPlay = false
                PlayerPrefs.onAudioChanged(false)
                matched = true
                break
            }
            if (matched) {
                entry.position = ci
                model.reloadPlayback(true, false)
                break
            }
            model.showMessage(StringResMessage(R.string.no_server_found))
        }
    }
}
