/*
 * Forwards reads to the wrapped source and, while the owning ProgressBody has a listener, turns
 * the running byte count into a percentage of the content length. The listener is cast to
 * UpdateModelAction, and the percentage is pushed to its view model's progress.
 */
package app.download;

import java.io.IOException;

import app.tv.update.UpdateModelAction;

import com.evderen.android.tv.ui.update.TVUpdateViewModel;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class DownloadProgressSource extends ForwardingSource {
    public long bytesRead;
    public final ProgressBody outer;

    public DownloadProgressSource(ProgressBody progressBody, BufferedSource bufferedSource) {
        super(bufferedSource);
        this.outer = progressBody;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        long read = super.read(buffer, byteCount);
        ProgressBody progressBody = this.outer;
        if (((CacheListener) progressBody.cacheListener) != null) {
            // End of stream (-1) adds nothing to the count.
            this.bytesRead += read != -1 ? read : 0;
            long percentScale = 100;
            long total = this.bytesRead;
            ResponseBody responseBody = progressBody.delegate;
            // Example: 524288 bytes read of 2097152 gives 524288 * 100 / 2097152 = 25. An unknown
            // (-1) or zero length reports 0 instead of dividing by it.
            int percent = responseBody.contentLength() > 0 ? (int) ((total * percentScale) / responseBody.contentLength()) : 0;
            CacheListener cacheListener = (CacheListener) progressBody.cacheListener;
            long readBytes = this.bytesRead;
            long kilobyte = 1024;
            long readKb = readBytes / kilobyte;
            long totalKb = responseBody.contentLength() / kilobyte;
            UpdateModelAction updateModelAction = (UpdateModelAction) cacheListener;
            int mode = updateModelAction.type;
            TVUpdateViewModel tVUpdateViewModel = updateModelAction.viewModel;
            // Both branches set the same progress value, whatever the mode.
            switch (mode) {
                case 0:
                    tVUpdateViewModel.progress.setValue(percent);
                    break;
                default:
                    tVUpdateViewModel.progress.setValue(percent);
                    break;
            }
            return read;
        }
        return read;
    }
}
