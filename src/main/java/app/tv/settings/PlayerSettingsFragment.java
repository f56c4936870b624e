package app.tv.settings;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.e1_2;

import app.databinding.RecyclerItemBaseBinding;
import app.player.tasks.PanelType;
import app.ui.listeners.NavigationClickListener;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.player.TvPlayerViewModel;
import com.evderen.domain.model.anime.AnimeSubtitle;

import compat.ClientInfo;

import app.common.m1_2;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import a2.m0_2;

import ma.a1_2;

import mc.m_2;

import player.CreationExtrasProducer;

import sort.ListComparator;

import zc.p_2;

public final class PlayerSettingsFragment extends HiltBaseFragment<TvPlayerViewModel, RecyclerItemBaseBinding> {
    public final e1_2 viewModel;
    public final lc.i_2 qualityAdapter;
    public final lc.i_2 subtitleAdapter;
    public final lc.i_2 audioAdapter;

    /**
     * Each adapter field wraps a SettingsAdapterProvider and is read through getValue. The indexes
     * 1, 2 and 0 must match the provider's switch: 1 quality, other values subtitles, 0 audio.
     */
    public PlayerSettingsFragment() {
        zc.d_2 viewModelClass = p_2.a(TvPlayerViewModel.class);
        m1_2 storeProducer = new m1_2(18, this);
        CreationExtrasProducer extrasProducer = new CreationExtrasProducer(this, 1);
        m1_2 factoryProducer = new m1_2(19, this);
        viewModel = new e1_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        SettingsAdapterProvider qualityProvider = new SettingsAdapterProvider(this, 1);
        qualityAdapter = new lc.i_2(qualityProvider);
        SettingsAdapterProvider subtitleProvider = new SettingsAdapterProvider(this, 2);
        subtitleAdapter = new lc.i_2(subtitleProvider);
        SettingsAdapterProvider audioProvider = new SettingsAdapterProvider(this, 0);
        audioAdapter = new lc.i_2(audioProvider);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_setting_player;
    }

    @Override
    public final void setupSettingsList() {
        PanelType type = null;
        // From API 33 the typed Bundle lookup is done through ClientInfo. Older releases read the
        // Serializable and keep it only if it is a PanelType. A missing bundle or a wrong type
        // leaves type null, which falls to the quality list.
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle bundle = E;
            if (bundle != null) {
                type = (PanelType) ClientInfo.getExtraType(bundle);
            }
        } else {
            Bundle bundle = E;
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
                lc.i_2 subtitleLazy = subtitleAdapter;
                SubtitleAdapter subtitleValue = (SubtitleAdapter) subtitleLazy.getValue();
                subtitleBinding.itemsRecycler.setAdapter(subtitleValue);
                ((RecyclerItemBaseBinding) getBinding()).titleText.setText(R.string.title_subtitle);
                m0_2 subtitleBase = (SubtitleAdapter) subtitleLazy.getValue();
                // A placeholder subtitle with id -1 goes first, and the episode's subtitles
                // follow. All its strings are empty, so SubtitleViewHolder labels it with
                // no_subtitle, and SubtitleAdapter focuses it when nothing is selected.
                List subtitleList = a1_2.i0(new AnimeSubtitle[]{new AnimeSubtitle(-1L, "", "", "")});
                subtitleList.addAll((Collection) getPlayerViewModel().currentEpisode.subtitles);
                // The task goes in with the list instead of running here. It searches the
                // adapter's current list, so it needs the new entries.
                SettingsUpdateTask subtitleTask = new SettingsUpdateTask(this, 0);
                ((a2.g_2) subtitleBase.e).b(subtitleList, subtitleTask);
                break;
            case 2:
                ((RecyclerItemBaseBinding) getBinding()).itemsRecycler.setHasFixedSize(true);
                RecyclerItemBaseBinding audioBinding = (RecyclerItemBaseBinding) getBinding();
                lc.i_2 audioLazy = audioAdapter;
                AudioTrackAdapter audioValue = (AudioTrackAdapter) audioLazy.getValue();
                audioBinding.itemsRecycler.setAdapter(audioValue);
                ((RecyclerItemBaseBinding) getBinding()).titleText.setText(R.string.label_audio_track);
                m0_2 audioBase = (AudioTrackAdapter) audioLazy.getValue();
                // Two fixed rows, false then true. The task then marks whichever matches the view
                // model's autoPlay.
                List audioList = a1_2.g0(new Boolean[]{Boolean.FALSE, Boolean.TRUE});
                SettingsUpdateTask audioTask = new SettingsUpdateTask(this, 1);
                ((a2.g_2) audioBase.e).b(audioList, audioTask);
                break;
            default:
                ((RecyclerItemBaseBinding) getBinding()).itemsRecycler.setHasFixedSize(true);
                RecyclerItemBaseBinding qualityBinding = (RecyclerItemBaseBinding) getBinding();
                lc.i_2 qualityLazy = qualityAdapter;
                QualityAdapter qualityValue = (QualityAdapter) qualityLazy.getValue();
                qualityBinding.itemsRecycler.setAdapter(qualityValue);
                ((RecyclerItemBaseBinding) getBinding()).titleText.setText(R.string.title_quality);
                m0_2 qualityBase = (QualityAdapter) qualityLazy.getValue();
                List qualityList = m_2.X0(getPlayerViewModel().queue, new ListComparator(4));
                SettingsUpdateTask qualityTask = new SettingsUpdateTask(this, 2);
                ((a2.g_2) qualityBase.e).b(qualityList, qualityTask);
                break;
        }
        RecyclerItemBaseBinding binding = (RecyclerItemBaseBinding) getBinding();
        // The image click listener is set for every panel type, after the switch.
        NavigationClickListener listener = new NavigationClickListener(4, this);
        binding.mainImage.setOnClickListener(listener);
    }

    @Override
    public final TvPlayerViewModel getPlayerViewModel() {
        return (TvPlayerViewModel) viewModel.getValue();
    }

    public static final int DEFAULT_TYPE = 0;
}
