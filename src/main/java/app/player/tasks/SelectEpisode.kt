/*
 * Plays the selected episode entry, loading its details and choosing its audio the first time it
 * is used. Entries that are already loaded go straight to publishing. Otherwise details are
 * fetched, autoPlay is settled as the dub-or-sub choice, and the first server of that list is
 * applied. Both paths end by setting currentEpisode and writing a HomeEvent to playerState.
 */
package app.player.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.player.TvPlayerViewModel
import com.evderen.data.bridge.PlaybackTracker
import com.evderen.data.bridge.PlayerPrefs
import episode.EpisodeItem
import movies.home.HomeEvent
import movies.home.StringResMessage

internal class SelectEpisode(
    private val useAlternate: Boolean,
    private val dubbed: Boolean,
    private val viewModel: TvPlayerViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // useAlternate only picks which state wraps the dubbed flag.
        val info = if (useAlternate) {
            PlayState(dubbed)
        } else ContinueState(dubbed)
        // If no entry is selected, nothing happens.
        val target = viewModel.episodeGroups.items.firstOrNull { it.selected } ?: return
        if (target.loaded) {
            // Details are already loaded: play with the current server
            PlaybackTracker.onEpisodeSet(target)
            viewModel.currentEpisode = target
            if (target.restartOnSelect) target.position = 0L
            viewModel.playerState.value = HomeEvent(info)
            return
        }
        // On a failure, handleError runs and the entry stays unloaded, so a later call fetches it
        // again.
        val result = viewModel.animeEpisodeUseCase(target.id)
        result.exceptionOrNull()?.let { exception ->
            viewModel.handleError(exception)
            return
        }
        (result.getOrThrow() as EpisodeItem).also { details ->
            target.name = details.name
            target.subtitles = details.subtitles
            target.subServers = details.subServers
            target.dubServers = details.dubServers
            target.server = details.server
            target.loaded = true
            viewModel.autoPlay = PlayerPrefs.effectiveDub(
                viewModel.autoPlay,
                target.dubServers
            )
            // Falls back to whichever list has servers. With autoPlay false, no sub servers and
            // two dub servers, autoPlay becomes true. With autoPlay true and no dub servers, a
            // message is shown and autoPlay becomes false.
            if (!viewModel.autoPlay) {
                if (target.subServers.isEmpty() && target.dubServers.isNotEmpty()) {
                    viewModel.autoPlay = true
                }
            } else if (target.dubServers.isEmpty()) {
                viewModel.showMessage(StringResMessage(R.string.msg_no_dubbed))
                viewModel.autoPlay = false
            }
        }
        val firstServer = (if (viewModel.autoPlay) {
            target.dubServers
        } else target.subServers).firstOrNull()
        // If the chosen list is empty, the server from the details stays.
        if (firstServer != null) target.server = firstServer
        PlayerPrefs.onAudioInEffect(viewModel.autoPlay)
        PlaybackTracker.onEpisodeSet(target)
        viewModel.currentEpisode = target
        if (target.restartOnSelect) target.position = 0L
        // playerState is written last so observers see the finished episode setup.
        viewModel.playerState.value = HomeEvent(info)
    }
}
