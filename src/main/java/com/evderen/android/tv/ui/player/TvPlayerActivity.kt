/*
 * Runs the full-screen TV player activity, which drives ExoPlayer from the episode and server
 * state held in TvPlayerViewModel. onSetup wires the custom controls, subtitle styling, focus
 * listeners and background jobs, then asks the view model to load the server list; playEpisode is
 * what builds the media item from the current episode and starts the engine. Player.Listener
 * callbacks feed results back: READY starts the async jobs, ENDED saves progress and advances,
 * errors step to the next server, and track changes refresh the quality list and the default
 * subtitle language. Key events and the quit dialog decide when the controller is shown and when
 * the player closes.
 */
package com.evderen.android.tv.ui.player

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evderen.android.tv.R
import com.evderen.android.tv.service.MediaService
import com.evderen.data.bridge.PlayerPrefs
import com.evderen.data.bridge.SkipHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.tasks.ButtonFocusListener
import app.player.tasks.BindingFocusListener
import app.player.tasks.LaunchPlayerJobs
import app.player.tasks.LoadServerList
import app.player.tasks.PlayerActionClickListener
import app.player.tasks.PlayerActionFunction
import app.player.tasks.PlayerBootstrap
import app.player.tasks.StartAsyncJobsCoroutine
import app.databinding.PlayerBinding
import app.databinding.PlayerControlsBinding
import app.tv.injection.TvInjectableActivity
import app.model.VideoQuality
import app.ui.listeners.CustomDialog
import app.host.DeferredAction
import movies.home.StringResMessage

/**
 * Full-screen TV player. Binds ExoPlayer to the current episode of
 * `TvPlayerViewModel` and routes D-pad events.
 */
class TvPlayerActivity : TvInjectableActivity<PlayerBinding>(1), Player.Listener {

    val playerViewModel: TvPlayerViewModel by viewModels()

    /**
     * Built lazily on first access, which happens in onSetup when the engine is attached to the
     * view, and released in onDestroy.
     */
    val playerEngine: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build()
    }

    /**
     * Bound in onSetup from the controller layout inside the player view, so it stays null until
     * then; every other method reaches it through safe calls.
     */
    @JvmField
    var controlsBinding: PlayerControlsBinding? = null

    /**
     * Places the action text below the view with the given id, centred on it.
     */
    fun setTopMargin(keyCode: Int) {
        // Call only after onSetup has bound controlsBinding: a null binding makes this cast to a
        // non-null type throw. The parameter is used as a view id, not a key code; anchoring both
        // start and end to the same view centres the text horizontally on it.
        val params = controlsBinding?.actionText?.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = keyCode
        params.topToBottom = keyCode
        params.endToEnd = keyCode
        params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_24)
        controlsBinding?.actionText?.layoutParams = params
    }

    /**
     * Order matters: controlsBinding must be bound before the listeners are set, and the engine
     * must be attached and its listener added before loadEpisode can lead to playback.
     */
    override fun onSetup() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Below Android 13 a foreground MediaService is started with the title from the intent;
        // any failure to start it is swallowed so the player still opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                val name =  intent.extras?.getString("extra_name") ?: ""
                val serviceIntent = Intent(this, MediaService::class.java)
                serviceIntent.action = "action_start"
                serviceIntent.putExtra("extra_media_title", name)
                ContextCompat.startForegroundService(this, serviceIntent)
            } catch (_: Exception) {
            }
        }
        //Initialize subtitle customization
        binding.playerView.subtitleView?.let { subtitle ->
            subtitle.setApplyEmbeddedStyles(false)
            // Embedded styles and sizes are turned off so the fixed 28sp size and the 80dp bottom
            // padding set here are what the subtitles actually use.
            subtitle.setApplyEmbeddedFontSizes(false)
            subtitle.setPadding(
                0,
                0,
                0,
                subtitle.resources.getDimensionPixelSize(R.dimen.dp_80)
            )
            subtitle.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        }
        lifecycleScope.launch {
            PlayerBootstrap(this@TvPlayerActivity).run()
        }
        // The view model's messages, its loading flag and the player's buffering, while the activity lives.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = LaunchPlayerJobs(this@TvPlayerActivity, null) as suspend CoroutineScope.() -> Unit)

        // The controller is a separate data-binding layout nested in the player layout, so it is
        // bound by looking up its root view here.
        controlsBinding = DataBindingUtil.bind(binding.root.findViewById<View>(R.id.playControllerView))

        val playBinding = controlsBinding?.let {
            var name = it.movieNameText.text

            // Falls back to the intent title only when the layout left the title empty or blank.
            if (name == null || name.isBlank()) {
                name = intent.extras?.getString("extra_name")
                it.movieNameText.text = name
            }

            // Action codes per button (PlayerActionClickListener): 0 play, 1 next, 2 settings, 3 subtitles,
            // 4 server, 5 audio; any other code (back) hides the overlay.
            it.playPauseButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    0
                )
            )

            it.backButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    6
                )
            )

            it.settingsButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    2
                )
            )

            it.subtitleButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    3
                )
            )

            it.episodeButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    4
                )
            )

            it.audioTrackButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    5
                )
            )

            // The time bar is taken out of D-pad focus order, so focus moves only among the
            // buttons.
            it.timeBar.isFocusable = false

            it.nextEpisodeButton.setOnClickListener(
                PlayerActionClickListener(
                    this,
                    1
                )
            )

            // The button is shown only when the view model reports another episode; playEpisode
            // repeats this check for each new episode.
            it.nextEpisodeButton.visibility = if (playerViewModel.hasNextEpisode()) View.VISIBLE else View.GONE

            SkipHelper.attach(this)

            it
        }

        playBinding?.let {
            // Focus starts on the play button so the first D-pad press acts on playback.
            it.playPauseButton.requestFocus()
            it.settingsButton.onFocusChangeListener = ButtonFocusListener(it, this, 1)
            it.episodeButton.onFocusChangeListener = ButtonFocusListener(this, it)
            it.subtitleButton.onFocusChangeListener = ButtonFocusListener(it, this, 3)
            it.audioTrackButton.onFocusChangeListener = ButtonFocusListener(it, this, 0)
            it.nextEpisodeButton.onFocusChangeListener = BindingFocusListener(it, 0)
            it.playPauseButton.onFocusChangeListener = BindingFocusListener(it, 1)
            it.backButton.onFocusChangeListener = BindingFocusListener(it, 2)
        }

        binding.playerView.player = playerEngine
        // With auto show on, the player view may show the controller by itself when playback
        // stops, is paused or has ended.
        binding.playerView.controllerAutoShow = true
        val buffering = binding.playerView.findViewById<ProgressBar>(R.id.exo_buffering)
        // Tints the spinner that ExoPlayer's view shows while buffering; the lookup is
        // null-checked in case the layout has no such view.
        buffering?.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )

        playerEngine.addListener(this)

        supportFragmentManager.addOnBackStackChangedListener(
            DeferredAction(
                1,
                this
            )
        )

        lifecycleScope.launch {
            PlayerPrefs.loadFromIntent(this@TvPlayerActivity)
        }

        // Missing extras default to 0 for the id and year and to -1 for the episode number.
        val listId = intent.getLongExtra("extra_id", 0L)
        val fallbackYear = intent.getIntExtra("extra_year", 0)
        val titleHint = intent.getStringExtra("extra_name") ?: ""
        val altNames =
            intent.getStringArrayListExtra("extra_al_names") ?: emptyList()
        val episodeNumber = intent.getLongExtra("extra_episode_id", -1L)
        val poster =
            intent.getStringExtra("extra_poster") ?: ""
        val dubPreference = intent.getBooleanExtra("extra_dubbed", false)

        // The value stored as autoPlay is what onPlayerError uses to choose between the dub and
        // sub server lists, true meaning dub.
        val autoPlay = PlayerPrefs.initialDub(intent, dubPreference)

        playerViewModel.autoPlay = autoPlay

        playerViewModel.loadEpisode(
            false,
            LoadServerList(
                playerViewModel,
                listId,
                titleHint,
                poster,
                fallbackYear,
                altNames,
                episodeNumber
            )
        )

        // Overwrites whatever title was set above, so the final title is always the intent name,
        // or empty when that extra is missing.
        controlsBinding?.movieNameText?.text = titleHint
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_player
    }

    override fun onDestroy() {
        // The engine is stopped and released before super.onDestroy; after this the lazy instance
        // must not be used again.
        playerEngine.stop()
        playerEngine.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Progress is saved only when a media item has been set; the duration passed may still be
        // C.TIME_UNSET if the source has not reported its length yet.
        if (playerEngine.mediaItemCount > 0) {
            playerViewModel.persistProgress(
                playerEngine.currentPosition,
                playerEngine.duration
            )
        }
        super.onPause()
    }

    /**
     * Shows the pause or play icon on the play button.
     **/
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Called by ExoPlayer on each play or pause change, so the icon follows the engine state
        // whichever control caused it.
        controlsBinding?.playPauseButton?.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
    }

    /**
     * When ready, starts the background jobs and sets the time bar duration;
     * when ended, saves progress and moves to the next episode or stops.
     **/
    override fun onPlaybackStateChanged(state: Int) {
        // READY is reported again after each rebuffer or seek, so the jobs launch and duration
        // update below run every time the player becomes ready, not just once.
        when (state) {
            Player.STATE_READY -> {
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launch(block = StartAsyncJobsCoroutine(this@TvPlayerActivity, null) as suspend CoroutineScope.() -> Unit)
                controlsBinding?.timeBar?.setDuration(playerEngine.duration)
            }
            Player.STATE_BUFFERING -> {}
            Player.STATE_IDLE -> {}
            Player.STATE_ENDED -> {
                // Passing the duration as the position records the episode as watched to the end.
                // The advance here passes true, while playNextEpisode passes false.
                playerViewModel.persistProgress(
                    playerEngine.duration,
                    playerEngine.duration
                )
                if (playerViewModel.hasNextEpisode()) playerViewModel.advanceToNextEpisode(true) else playerEngine.stop()
            }
        }
    }

    /**
     * Back hides the controller or asks whether to quit; any other key except
     * left/right shows the controller when it is hidden.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // SkipHelper sees every key first and consumes it when it returns true.
        if (SkipHelper.onKey(this, event)) return true
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // A fragment shown in the container handles Back itself.
            if (supportFragmentManager.findFragmentById(R.id.container) != null) {
                return super.dispatchKeyEvent(event)
            }
            if (binding.playerView.isControllerFullyVisible) {
                binding.playerView.hideController()
                return true
            }
            // Ask whether to quit.
            showQuitDialog()
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode != KeyEvent.KEYCODE_DPAD_LEFT &&
            event.keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            // The controller is revealed only when no fragment is attached at all; consuming the
            // key means that first press only shows the controls and does not also act on the
            // focused button.
            if (supportFragmentManager.fragments.isEmpty()) {
                // Controller hidden: focus the play button and show the controller.
                if (!binding.playerView.isControllerFullyVisible) {
                    controlsBinding?.playPauseButton?.requestFocus()
                    val view = this.binding.playerView
                    view.showController()
                    return true
                }
            }
        }
        // Left and right, key-up events and keys pressed while the controller is already visible
        // fall through to the default handling.
        return super.dispatchKeyEvent(event)
    }

    override fun onPlayerError(error: PlaybackException) {
        // On failure, switch the first enabled episode to its next server.
        var advanced = false
        // The current position is stored on the selected episode so that the reload with the next
        // server resumes from the same point.
        val position = playerEngine.currentPosition
        playerViewModel.episodeGroups.items.firstOrNull { it.selected }?.let { ep ->
            ep.position = position
            val list = if (playerViewModel.autoPlay) ep.dubServers else ep.subServers
            for ((idx, s) in list.withIndex()) {
                // Steps to the server after the one now in use; for example, with servers A, B and
                // C and B failing, C is chosen, but if C fails or the current URL is not in the
                // list, nothing changes and the toast is shown.
                if (s.url == ep.server.url && idx < list.size - 1) {
                    ep.server = list[idx + 1]
                    playerViewModel.reloadPlayback(
                        false,
                        false
                    )
                    advanced = true
                    break
                }
            }
        }
        if (!advanced) Toast.makeText(
            applicationContext,
            R.string.msg_no_playable_sources,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onTracksChanged(tracks: Tracks) {
        // A set removes duplicates, so AUTO plus at most one entry per quality bucket is handed to
        // the view model.
        val qualities = mutableSetOf(VideoQuality.AUTO)
        val groups = tracks.groups
        for (i in 0 until groups.size) {
            val group = groups[i]
            if (group.type == C.TRACK_TYPE_VIDEO) {
                for (j in 0 until group.length) {
                    if (group.isTrackSupported(j)) {
                        val height = group.getTrackFormat(j).height
                        qualities.add(
                            when {
                                // Buckets are tried from highest to lowest, and a track exactly at
                                // a threshold joins that bucket; heights below SDP, including
                                // Format.NO_VALUE for an unknown height, fall into SD.
                                height >= VideoQuality.FHD.height -> {
                                    VideoQuality.FHD
                                }
                                height >= VideoQuality.HD.height -> {
                                    VideoQuality.HD
                                }
                                height >= VideoQuality.SDP.height -> {
                                    VideoQuality.SDP
                                }
                                else -> {
                                    VideoQuality.SD
                                }
                            }
                        )
                    }
                }
            }
        }
        // The quality list is replaced on every track change before the subtitle check below,
        // which may return early.
        playerViewModel.replaceQueue(qualities)
        val textGroups = tracks.groups
        for (i in 0 until textGroups.size) {
            val group = textGroups[i]
            if (group.type == C.TRACK_TYPE_TEXT) {
                for (j in 0 until group.length) {
                    if (group.isTrackSupported(j)) {
                        val format = group.getTrackFormat(j)
                        // Forced tracks are skipped. The first selected, supported text track
                        // whose label matches one of the episode's subtitle labels sets the
                        // default language, and the return ends the whole callback.
                        if ((format.selectionFlags and C.SELECTION_FLAG_FORCED) == 0 &&
                            group.isTrackSelected(j) &&
                            group.isTrackSupported(j)
                        ) {
                            playerViewModel.currentEpisode.subtitles.forEach { s ->
                                if (s.label == format.label) {
                                    playerViewModel.playerConfig._defaultLangCode = s.language
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepare episode media and tracks.
     */
    fun playEpisode() {
        controlsBinding?.nextEpisodeButton?.visibility =
            if (playerViewModel.hasNextEpisode()) View.VISIBLE else View.GONE
        // Everything here reads the view model's current episode and its chosen server URL, so the
        // server must be set before this is called.
        val e = playerViewModel.currentEpisode
        val language = playerViewModel.playerConfig._defaultLangCode
        val uri = Uri.parse(e.server.url)
        val builder = MediaItem.Builder()
        builder.setUri(uri)
        builder.setMediaId(e.id.toString())
        // The MIME type is set only for DASH, SmoothStreaming and HLS URLs; other URLs keep no
        // explicit type, leaving ExoPlayer to infer the format from the URI.
        val mediaType = when (Util.inferContentType(uri)) {
            C.CONTENT_TYPE_DASH -> MimeTypes.APPLICATION_MPD
            C.CONTENT_TYPE_SS -> MimeTypes.APPLICATION_SS
            C.CONTENT_TYPE_HLS -> MimeTypes.APPLICATION_M3U8
            else -> null
        }
        if (mediaType != null) {
            builder.setMimeType(mediaType)
        }
        if (e.subtitles.isNotEmpty()) {
            // Every subtitle is declared as WebVTT with its URL as id, and only those that
            // PlayerPrefs reports as default for the saved language get the default selection
            // flag.
            PlayerPrefs.prepareSubtitles(language, e.subtitles)
            builder.setSubtitleConfigurations(
                e.subtitles.map { subtitle ->
                    val config = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url))
                    config.setId(subtitle.url)
                    config.setMimeType(MimeTypes.TEXT_VTT)
                    config.setLabel(subtitle.label)
                    if (PlayerPrefs.isDefaultSub(subtitle, language)) {
                        config.setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    }
                    config.build()
                }
            )
        }
        val mediaItem = builder.build()
        // A position of 0 starts at the item's default position; any other value resumes at that
        // saved millisecond offset, as set by onPlayerError or earlier progress.
        if (e.position == 0L) {
            playerEngine.setMediaItem(mediaItem)
        } else {
            playerEngine.setMediaItem(mediaItem, e.position)
        }
        // Preparing and playing right away means each call restarts playback with the new item;
        // results arrive through the listener callbacks above.
        playerEngine.prepare()
        playerEngine.play()
    }

    /**
     * Shows a message of the view model (a StringResMessage or a text) in a short toast.
     */
    fun handleNetworkInfo(message: Any?) {
        // A null message is ignored; a StringResMessage is resolved from its resource id, and
        // anything else is shown through toString.
        if (message == null) return
        val text = if (message is StringResMessage) getString(message.resId) else message.toString()
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Saves where the current episode was left and starts the next one.
     */
    fun playNextEpisode() {
        // Progress is saved before advancing, because advancing changes which episode the view
        // model treats as current.
        playerViewModel.persistProgress(playerEngine.currentPosition, playerEngine.duration)
        playerViewModel.advanceToNextEpisode(false)
    }

    /**
     * Pauses playback and asks whether to quit the player.
     */
    fun showQuitDialog() {
        // Playback is paused before the dialog appears, so the video does not keep running behind
        // the question.
        playerEngine.pause()
        val message = resources.getString(R.string.title_confirm_quit_player)
        val positiveButtonClickListener = PlayerActionFunction(this, 1)
        val positiveButtonText = resources.getString(R.string.title_yes)
        val negativeButtonClickListener = PlayerActionFunction(this, 2)
        val negativeButtonText = resources.getString(R.string.title_no)
        val dialog = CustomDialog(this)
        dialog.apply {
            title = ""
            this.message = message
            this.positiveText = positiveButtonText
            this.negativeText = negativeButtonText
            this.positiveListener = positiveButtonClickListener
            this.negativeListener = negativeButtonClickListener
        }
        // Both cancel paths are turned off, so Back and outside touches cannot dismiss the dialog;
        // it closes only through its two button actions.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
