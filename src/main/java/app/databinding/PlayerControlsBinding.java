/*
 * Holds typed references to a player control overlay: back, play/pause, episode, audio track,
 * subtitle and settings buttons, a DefaultTimeBar, the next-episode control with its image and
 * text, the title texts and the root ConstraintLayout. The constructor takes fourteen views in a
 * fixed order and stores each in the field of the same name. Callers must keep that order, because
 * swapping two arguments of the same type still compiles but binds the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final android.widget.ImageView audioTrackButton;

    public final android.widget.ImageView backButton;

    public final android.widget.ImageView episodeButton;

    /**
     * A LinearLayout rather than an ImageView; its image and label are held in separate fields.
     */
    public final android.widget.LinearLayout nextEpisodeButton;

    public final android.widget.ImageView playPauseButton;

    public final android.widget.ImageView settingsButton;

    public final android.widget.ImageView subtitleButton;

    /**
     * Filled from slot 0 of the subclass's mapping, the root layout element.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * ExoPlayer time bar view; the subclass takes it from slot 16.
     */
    public final DefaultTimeBar timeBar;

    public final TextView actionText ;

    public final TextView episodeNameText ;

    public final TextView movieNameText ;

    public final TextView nextEpisodeText ;

    public final ImageView nextEpisodeImage ;

    public PlayerControlsBinding(Object _bindingComponent, View _root,  android
        .widget.ImageView audioTrackButton, android.widget.ImageView backButton, android.widget.ImageView episodeButton,
                                    android.widget.LinearLayout nextEpisodeButton, android.widget.ImageView playPauseButton,
                                    android.widget.ImageView settingsButton, android.widget.ImageView subtitleButton, DefaultTimeBar timeBar,
                                    ImageView nextEpisodeImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                    TextView actionText, TextView episodeNameText, TextView movieNameText, TextView nextEpisodeText
    ) {
        // The trailing 0 is passed on unchanged to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.audioTrackButton = audioTrackButton;
        this.backButton = backButton;
        this.episodeButton = episodeButton;
        this.nextEpisodeButton = nextEpisodeButton;
        this.playPauseButton = playPauseButton;
        this.settingsButton = settingsButton;
        this.subtitleButton = subtitleButton;
        this.timeBar = timeBar;
        this.nextEpisodeImage = nextEpisodeImage;
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.episodeNameText = episodeNameText;
        this.movieNameText = movieNameText;
        this.nextEpisodeText = nextEpisodeText;
    }

}
