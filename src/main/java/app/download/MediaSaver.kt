/*
 * Saves a remote download or any input stream to a local file path or to a content URI. Both
 * download methods hand the listener to one shared interceptor and fetch through a client built
 * around it. They use runCatching, so a thrown error or a null copy becomes a failed Result.
 */
package app.download

import android.content.Context
import android.net.Uri
import app.tv.update.UpdateModelAction
import app.download.CacheInterceptor as DownloadInterceptor
import java.io.File
import java.io.IOException
import java.io.InputStream

class MediaSaver(private val context: Context) {

    /**
     * Lazy, so this lambda reads cacheUseCase only on first use, after construction; the client
     * and both download methods then share one interceptor instance.
     */
    private val downloadUseCase = lazy {
        DownloadService.create(cacheUseCase.value)
    }

    private val cacheUseCase = lazy {
        DownloadInterceptor()
    }

    @Throws(IOException::class)
    fun copyToFile(from: InputStream?, toPath: String): File? {
        // A null stream returns null before any file is created or truncated.
        if (from == null) return null
        val outputFile = File(toPath)

        outputFile.outputStream().use { fileOut ->
            from.use { fileIn ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream; each count is stored so only the filled part
                // of the buffer is written.
                while (fileIn.read(buffer).also { bytesRead = it } != -1) {
                    fileOut.write(buffer, 0, bytesRead)
                }
                fileOut.flush()
            }
        }

        return outputFile
    }

    suspend fun downloadToFile(url: String, toPath: String, listener: UpdateModelAction): Result<File> {
        return runCatching {
                val interceptor = cacheUseCase.value
                // Replaces the listener held by the shared interceptor, so the one set by the most
                // recent call is the one it holds.
                interceptor.cacheListener = listener
                val client = downloadUseCase.value
                copyToFile(
                    client.fetchSource(url).source().inputStream(),
                    toPath
                )!!
            }
    }

    suspend fun downloadToUri(url: String, saveUri: Uri, listener: UpdateModelAction): Result<Uri> {
        return runCatching {
            val interceptor = cacheUseCase.value
            interceptor.cacheListener = listener
            val client = downloadUseCase.value
            copyToUri(saveUri, client.fetchSource(url).source().inputStream())!!
        }
    }

    @Throws(IOException::class)
    fun copyToUri(saveUri: Uri?, inputStream: InputStream?): Uri? {
        if (inputStream == null || saveUri == null) return null
        // openOutputStream can yield null; this returns null, and the !! in downloadToUri turns
        // that into a failed Result.
        val outputStream =
            saveUri.let { fromUri -> context.contentResolver.openOutputStream(fromUri) } ?: return null

        outputStream.use { fileOut ->
            inputStream.use {fileIn ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (fileIn.read(buffer).also { bytesRead = it } != -1) {
                    fileOut.write(buffer, 0, bytesRead)
                }
                fileOut.flush()
            }
        }

        return saveUri
    }

}
