/*
 * Handles one HomeEvent carrying a PlaybackState and refreshes the player controls from the view
 * model. create stores the event. invokeSuspend takes its content, starts the episode for
 * PlayState or ContinueState, then sets the audio-track button's visibility and the episode title
 * line from currentEpisode. Every controls access goes through the activity's nullable
 * controlsBinding, so nothing is touched while it is absent.
 */
package app.player.tasks;

import android.view.View;
import android.widget.TextView;

import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.android.tv.ui.player.TvPlayerViewModel;

import app.databinding.PlayerControlsBinding;
import episode.EpisodeItem;
import java.util.Collection;

import movies.home.HomeEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class PlayerStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final TvPlayerActivity activity;

    public PlayerStateCollector(TvPlayerActivity tvPlayerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tvPlayerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerStateCollector coroutine = new PlayerStateCollector(this.activity, continuation);
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerStateCollector coroutine = (PlayerStateCollector) create((HomeEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        ResultKt.throwOnFailure(obj);
        // When getContentIfNotHandled yields null, the whole body is skipped and nothing changes.
        Object content = ((HomeEvent) this.state).getContentIfNotHandled();
        if (content != null) {
            PlaybackState playbackState = (PlaybackState) content;
            TvPlayerActivity tvPlayerActivity = this.activity;
            // A StopState starts nothing, but the button and title updates below still run for it.
            if ((playbackState instanceof PlayState) || (playbackState instanceof ContinueState)) {
                tvPlayerActivity.playEpisode();
            } else {
                boolean z = playbackState instanceof StopState;
            }
            PlayerControlsBinding playerControlsBinding = tvPlayerActivity.controlsBinding;
            if (playerControlsBinding != null) {
                View materialButton = playerControlsBinding.audioTrackButton;
                if (materialButton != null) {
                    TvPlayerViewModel model = tvPlayerActivity.getPlayerViewModel();
                    // 0 is View.VISIBLE and 8 is View.GONE. The button shows only when the current
                    // episode has both sub and dub servers, and an empty list on either side hides
                    // it.
                    materialButton.setVisibility((!((Collection) model.currentEpisode.subServers).isEmpty()
                            && !((Collection) model.currentEpisode.dubServers).isEmpty()) ? 0 : 8);
                }
            }
            EpisodeItem episodeItem = tvPlayerActivity.getPlayerViewModel().currentEpisode;
            int i2 = episodeItem.number;
            // The title is left empty only for an episode named exactly "Full" with number 1;
            // "Full" with any other number still gets a title.
            if (!Intrinsics.areEqual(episodeItem.name, "Full") || i2 != 1) {
                // Numbers below 10 gain a leading zero: 5 gives "05", 0 gives "00", and 12 stays
                // "12".
                String number = i2 < 10 ? "0" + i2 : String.valueOf(i2);
                if (StringsKt.isBlank(episodeItem.name)) {
                    str = "E" + number;
                } else {
                    // Episode 5 named Pilot becomes E05 “Pilot”, while a blank name gives just
                    // E05.
                    str = "E" + number + " “" + episodeItem.name + "”";
                }
            } else {
                str = "";
            }
            // An empty title hides the text view entirely. A non-empty one makes the view visible
            // again before setting the text, because an earlier event may have hidden it.
            if (StringsKt.isBlank(str)) {
                PlayerControlsBinding playerControlsBinding2 = tvPlayerActivity.controlsBinding;
                TextView textView = playerControlsBinding2 != null ? playerControlsBinding2.episodeNameText : null;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            } else {
                PlayerControlsBinding playerControlsBinding3 = tvPlayerActivity.controlsBinding;
                View view = playerControlsBinding3 != null ? playerControlsBinding3.episodeNameText : null;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                PlayerControlsBinding playerControlsBinding4 = tvPlayerActivity.controlsBinding;
                TextView textView2 = playerControlsBinding4 != null ? playerControlsBinding4.episodeNameText : null;
                if (textView2 != null) {
                    textView2.setText(str);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
