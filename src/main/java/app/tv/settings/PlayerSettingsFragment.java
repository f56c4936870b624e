package app.tv.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ListAdapter;

import app.databinding.RecyclerItemBaseBinding;
import app.model.VideoQuality;
import app.player.tasks.AutoSelectAudio;
import app.player.tasks.PanelType;
import app.ui.listeners.NavigationClickListener;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.android.tv.ui.player.TvPlayerViewModel;
import com.evderen.data.bridge.PlayerPrefs;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.evderen.domain.model.anime.AnimeSubtitle;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import movies.home.FragmentViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerSettingsFragment extends HiltBaseFragment<TvPlayerViewModel, RecyclerItemBaseBinding> {
    public final ViewModelLazy viewModel;
    public final Lazy qualityAdapter;
    public final Lazy subtitleAdapter;
    public final Lazy audioAdapter;

    /**
     * Each adapter field wraps a SettingsAdapterProvider and is read through getValue. The indexes
     * 1, 2 and 0 must match the provider's switch: 1 quality, other values subtitles, 0 audio.
     */
    public PlayerSettingsFragment() {
        // The player's view model, shared with the activity (activityViewModels()).
        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(TvPlayerViewModel.class);
        kotlin.jvm.functions.Function0 storeProducer = () -> requireActivity().getViewModelStore();
        kotlin.jvm.functions.Function0 extrasProducer = () -> requireActivity().getDefaultViewModelCreationExtras();
        kotlin.jvm.functions.Function0 factoryProducer = () -> requireActivity().getDefaultViewModelProviderFactory();
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        SettingsAdapterProvider qualityProvider = new SettingsAdapterProvider(this, 1);
        qualityAdapter = LazyKt.lazy(qualityProvider);
        SettingsAdapterProvider subtitleProvider = new SettingsAdapterProvider(this, 2);
        subtitleAdapter = LazyKt.lazy(subtitleProvider);
        SettingsAdapterProvider audioProvider = new SettingsAdapterProvider(this, 0);
        audioAdapter = LazyKt.lazy(audioProvider);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_setting_player;
    }

    @Override
    public final void setupViews() {
        setupSettingsList();
    }

    public final void setupSettingsList() {
        PanelType type = null;
        // From API 33 the typed Bundle lookup is used. Older releases read the
        // Serializable and keep it only if it is a PanelType. A missing bundle or a wrong type
        // leaves type null, which falls to the quality list.
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getSerializable("EXTRA_TYPE", PanelType.class);
            }
        } else {
            Bundle bundle = getArguments();
            Serializable serializable;
            if (bundle != null) {
                serializable = bundle.getSerializable("EXTRA_TYPE");
            } else {
                serializable = null;
            }
            if (serializable instanceof PanelType) {
                type = (PanelType) serializable;
            }
        }
        // The first panel type shows subtitles, the third audio tracks, anything else the qualities.
        switch (type == null ? -1 : type.ordinal()) {
            case 0:
                ((RecyclerItemBaseBinding) getBinding()).itemsRecycler.setHasFixedSize(true);
                RecyclerItemBaseBinding subtitleBinding = (RecyclerItemBaseBinding) getBinding();
                Lazy subtitleLazy = subtitleAdapter;
                SubtitleAdapter subtitleValue = (SubtitleAdapter) subtitleLazy.getValue();
                subtitleBinding.itemsRecycler.setAdapter(subtitleValue);
                ((RecyclerItemBaseBinding) getBinding()).titleText.setText(R.string.title_subtitle);
                ListAdapter subtitleBase = (SubtitleAdapter) subtitleLazy.getValue();
                // A placeholder subtitle with id -1 goes first, and the episode's subtitles
                // follow. All its strings are empty, so SubtitleViewHolder labels it with
                // no_subtitle, and SubtitleAdapter focuses it when nothing is selected.
                List subtitleList = CollectionsKt.mutableListOf(new AnimeSubtitle[]{new AnimeSubtitle(-1L, "", "", "")});
                subtitleList.addAll((Collection) getPlayerViewModel().currentEpisode.subtitles);
                // The task goes in with the list instead of running here. It searches the
                // adapter's current list, so it needs the new entries.
                SettingsUpdateTask subtitleTask = new SettingsUpdateTask(this, 0);
                subtitleBase.submitList(subtitleList, subtitleTask);
                break;
            case 2:
                ((RecyclerItemBaseBinding) getBinding()).itemsRecycler.setHasFixedSize(true);
                RecyclerItemBaseBinding audioBinding = (RecyclerItemBaseBinding) getBinding();
                Lazy audioLazy = audioAdapter;
                AudioTrackAdapter audioValue = (AudioTrackAdapter) audioLazy.getValue();
                audioBinding.itemsRecycler.setAdapter(audioValue);
                ((RecyclerItemBaseBinding) getBinding()).titleText.setText(R.string.label_audio_track);
                ListAdapter audioBase = (AudioTrackAdapter) audioLazy.getValue();
                // Two fixed rows, false then true. The task then marks whichever matches the view
                // model's autoPlay.
                List audioList = CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE});
                SettingsUpdateTask audioTask = new SettingsUpdateTask(this, 1);
                audioBase.submitList(audioList, audioTask);
                break;
            default:
                ((RecyclerItemBaseBinding) getBinding()).itemsRecycler.setHasFixedSize(true);
                RecyclerItemBaseBinding qualityBinding = (RecyclerItemBaseBinding) getBinding();
                Lazy qualityLazy = qualityAdapter;
                QualityAdapter qualityValue = (QualityAdapter) qualityLazy.getValue();
                qualityBinding.itemsRecycler.setAdapter(qualityValue);
                ((RecyclerItemBaseBinding) getBinding()).titleText.setText(R.string.title_quality);
                ListAdapter qualityBase = (QualityAdapter) qualityLazy.getValue();
                List qualityList = CollectionsKt.sorted(getPlayerViewModel().queue);
                SettingsUpdateTask qualityTask = new SettingsUpdateTask(this, 2);
                qualityBase.submitList(qualityList, qualityTask);
                break;
        }
        RecyclerItemBaseBinding binding = (RecyclerItemBaseBinding) getBinding();
        // The image click listener is set for every panel type, after the switch.
        NavigationClickListener listener = new NavigationClickListener(4, this);
        binding.mainImage.setOnClickListener(listener);
    }

    /**
     * Sub (false) or dub (true) picked in the audio panel: the episode switches its server from the
     * current position (ClickHandler's kind 2). Only acts inside a TvPlayerActivity.
     */
    public final void onAudioClick(boolean dub) {
        if (getHostActivity() instanceof TvPlayerActivity) {
            TvPlayerActivity activity = (TvPlayerActivity) getHostActivity();
            TvPlayerViewModel model = activity.getPlayerViewModel();
            // The current playback position goes to the audio switch task together with the dub flag.
            long position = activity.getPlayerEngine().getCurrentPosition();
            model.launch(false, (scope, continuation) -> new AutoSelectAudio(dub, model, position).run(continuation));
        }
    }

    /**
     * A quality picked in the quality panel limits the video height the player selects; AUTO
     * removes all limits (ClickHandler's kind 3). The choice is kept in the player's settings.
     */
    public final void onQualityClick(VideoQuality quality) {
        Intrinsics.checkNotNullParameter(quality, "p0");
        if (getHostActivity() instanceof TvPlayerActivity) {
            TvPlayerActivity activity = (TvPlayerActivity) getHostActivity();
            TrackSelectionParameters.Builder builder = activity.getPlayerEngine().getTrackSelectionParameters().buildUpon();
            // Bands do not overlap: each max is one below the next band's min, so HD admits heights
            // 720 to 1079. Width is never constrained.
            switch (quality.ordinal()) {
                case 0:
                    builder.setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE).setMinVideoSize(0, 0);
                    break;
                case 1:
                    builder.setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE).setMinVideoSize(0, 1080);
                    break;
                case 2:
                    builder.setMaxVideoSize(Integer.MAX_VALUE, 1079).setMinVideoSize(0, 720);
                    break;
                case 3:
                    builder.setMaxVideoSize(Integer.MAX_VALUE, 719).setMinVideoSize(0, 480);
                    break;
                case 4:
                    builder.setMaxVideoSize(Integer.MAX_VALUE, 479).setMinVideoSize(0, 360);
                    break;
                default:
                    break;
            }
            // The parameters reach the player before the choice is recorded in the settings.
            activity.getPlayerEngine().setTrackSelectionParameters(builder.build());
            activity.getPlayerViewModel().playerConfig._videoQuality = quality;
        }
    }

    /**
     * A subtitle picked in the subtitle panel (the placeholder turns them off): recorded, made the
     * settings' language, and the episode reloads from the current position with it; the panel
     * then closes (ClickHandler's kind 4).
     */
    public final void onSubtitleClick(AnimeSubtitle subtitle) {
        Intrinsics.checkNotNullParameter(subtitle, "p0");
        if (getHostActivity() instanceof TvPlayerActivity) {
            TvPlayerActivity activity = (TvPlayerActivity) getHostActivity();
            TvPlayerViewModel model = activity.getPlayerViewModel();
            // Order matters: record and select the subtitle, then save the playback position, and
            // only then reload so it sees both.
            PlayerPrefs.onSubtitlePicked(subtitle);
            model.playerConfig._defaultLangCode = subtitle.language;
            model.currentEpisode.position = activity.getPlayerEngine().getCurrentPosition();
            model.reloadPlayback(false, false);
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final FragmentViewModel getViewModel() {
        return getPlayerViewModel();
    }

    public final TvPlayerViewModel getPlayerViewModel() {
        return (TvPlayerViewModel) viewModel.getValue();
    }

    public static final int DEFAULT_TYPE = 0;
}
