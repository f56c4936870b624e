/*
 * Downloads the latest APK and reports the result through the view model's state. Below API 30 it
 * writes the APK to a file named after the app in the public Downloads directory. From API 30 on,
 * it inserts a MediaStore row under Downloads and streams the APK into that row's Uri. Progress
 * flows through UpdateModelAction, with tag 1 for the file path and tag 0 for the Uri path.
 * Success wraps the file or Uri in a state message. Failure removes the partial output, returns
 * the state to IDLE and shows the unknown-error message.
 */
package app.tv.update

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.update.TVUpdateViewModel
import com.evderen.domain.model.LatestVersion
import movies.home.HomeEvent as StateMessage
import movies.home.StringResMessage
import java.io.File

suspend fun downloadUpdateJob(
    update: TVUpdateViewModel,
) {
    when {
        Build.VERSION.SDK_INT < 30 -> {
            val downloadsDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            val appName = update.context.getString(R.string.app_name)
            update.internalPath = "$downloadsDirPath/$appName.apk"
            // latestVersion must already hold a LatestVersion here, otherwise the cast throws
            // before any download starts.
            val file = update.downloadService.downloadToFile(
                (update.latestVersion.value as LatestVersion).apkUrl,
                update.internalPath,
                UpdateModelAction(update, 1)
            )
            file.fold(
                onSuccess = { downloadedFile ->
                    val downloadedFile = downloadedFile as File
                    update.state.value = StateMessage(DownloadedFile(downloadedFile))
                },
                onFailure = {
                    try {
                        // An error while deleting is swallowed, so the IDLE state and the error
                        // message are still posted.
                        val file = File(update.internalPath ?: "")
                        if (file.exists()) file.delete()
                    } catch (e: Exception) {
                    }
                    update.state.value = StateMessage(DownloadStateSimple.IDLE)
                    update.showError(StringResMessage(R.string.msg_unknown_error))
                }
            )
        }
        else -> {
            // Called before a new MediaStore row is inserted, and called again if the download
            // fails.
            update.resetDownload()
            val resolver = update.context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${update.context.getString(R.string.app_name)}.apk")
                put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // The inserted Uri is stored on the view model, so the later reset and the install
            // step can find the same row.
            update.downloadUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
            val uri = update.downloadService.downloadToUri(
                (update.latestVersion.value as LatestVersion).apkUrl,
                update.downloadUri,
                UpdateModelAction(update, 0)
            )
            uri.fold(
                onSuccess = { downloadedFile ->
                    val downloadedFile = downloadedFile as Uri
                    update.state.value = StateMessage(DownloadedUri(downloadedFile))
                },
                onFailure = {
                    update.resetDownload()
                    update.state.value = StateMessage(DownloadStateSimple.IDLE)
                    update.showError(StringResMessage(R.string.msg_unknown_error))
                }
            )
        }
    }
}
