package com.evderen.android.tv.ui.update;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.download.MediaSaver;
import app.tv.update.DownloadStateSimple;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import movies.home.FragmentViewModel;
import movies.home.HomeEvent;

/**
 * The update screen's view model: the version to install, the download of its APK to Downloads
 * (a file before Android 11, a MediaStore entry from then on) with its progress, and the
 * downloaded result the install starts from.
 */
public final class TVUpdateViewModel extends FragmentViewModel {
    public final Application application;

    /** Downloads the APK and reports its progress. */
    public final MediaSaver downloadService;

    /** The LatestVersion the splash found; the fragment sets it from its argument. */
    public final MutableStateFlow latestVersion = StateFlowKt.MutableStateFlow(null);

    /** The download's state as a one-time event: idle, or the downloaded file or uri. */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new HomeEvent(DownloadStateSimple.IDLE));

    /** The same flow, under the name the install side reads it by. */
    public final MutableStateFlow downloadState = state;

    /** The download's progress in percent. */
    public final MutableStateFlow progress = StateFlowKt.MutableStateFlow(0);

    public Job downloadJob;

    /** Where the APK goes before Android 11. */
    public String internalPath;

    /** The MediaStore entry the APK goes to from Android 11 on. */
    public Uri downloadUri;

    public TVUpdateViewModel(Application application, MediaSaver mediaSaver) {
        this.application = application;
        this.downloadService = mediaSaver;
    }

    public final Context getContext() {
        return application;
    }

    public final void showError(Object message) {
        sendMessage(message);
    }

    /** Drops a MediaStore entry left by an earlier or failed download. */
    public final void resetDownload() {
        if (downloadUri != null) {
            application.getContentResolver().delete(downloadUri, null, null);
            downloadUri = null;
        }
        progress.setValue(0);
    }

    @Override
    protected void onCleared() {
        if (downloadJob != null) {
            downloadJob.cancel(null);
        }
    }
}
