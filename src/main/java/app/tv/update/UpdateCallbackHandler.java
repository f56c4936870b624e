/*
 * Activity-result callback for a TVUpdateFragment whose behaviour is chosen by the type fixed at
 * construction. Type 0 checks a permission grant together with hasStoragePermission, then shows
 * the downloading state and starts a new download job in the view model. Any other type checks
 * canInstallPackages and installs the file or URI held in the view model's download state. When a
 * check fails, the permission-denied message is shown.
 */
package app.tv.update;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.update.TVUpdateFragment;
import com.evderen.android.tv.ui.update.TVUpdateViewModel;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import movies.home.BaseFragment;
import movies.home.HomeEvent;
import kotlin.coroutines.Continuation;
import movies.home.StringResMessage;

public final class UpdateCallbackHandler implements ActivityResultCallback {
    public final int type;
    public final TVUpdateFragment fragment;

    public UpdateCallbackHandler(TVUpdateFragment tVUpdateFragment, int i) {
        this.type = i;
        this.fragment = tVUpdateFragment;
    }

    // Type 0 receives a permission result, the other type an activity result.
    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        TVUpdateFragment this$0 = this.fragment;
        switch (i) {
            case 0:
                Boolean it = (Boolean) obj;
                // The granted flag and a fresh hasStoragePermission check must both be true;
                // otherwise no download starts. A null result would throw while unboxing.
                if (it.booleanValue() && this$0.hasStoragePermission()) {
                    this$0.showDownloading(true);
                    TVUpdateViewModel viewModel = this$0.getViewModel();
                    Job job = viewModel.downloadJob;
                    // The previous job is cancelled before the new one is stored, so downloadJob
                    // refers only to the newest job.
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                    // The Job returned by launch is kept so a later grant can cancel it.
                    viewModel.downloadJob = viewModel.launch(false, (scope, c) -> UpdateCheckJobKt.updateCheckJob(viewModel, (Continuation) c));
                    return;
                }
                BaseFragment.showMessage(this$0, new StringResMessage(R.string.msg_permission_denied));
                return;
            default:
                // The ActivityResult itself is never read; only canInstallPackages decides the
                // outcome.
                ActivityResult result = (ActivityResult) obj;
                if (this$0.canInstallPackages()) {
                    HomeEvent value = (HomeEvent) this$0.getViewModel().downloadState.getValue();
                    // Reads the content field directly instead of calling getContentIfNotHandled
                    // as the state collector does. IDLE, DOWNLOADING or a null content installs
                    // nothing.
                    PrivacyContextData priv = (PrivacyContextData) value.content;
                    if (priv instanceof DownloadedFile) {
                        this$0.installFile(((DownloadedFile) priv).file);
                        return;
                    } else if (priv instanceof DownloadedUri) {
                        this$0.installUri(((DownloadedUri) priv).uri);
                        return;
                    } else {
                        return;
                    }
                }
                BaseFragment.showMessage(this$0, new StringResMessage(R.string.msg_permission_denied));
                return;
        }
    }
}
