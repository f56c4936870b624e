package movies.home;

import androidx.lifecycle.ViewModel;

import com.evderen.android.tv.R;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Base of the screens' view models: runs their work in the view-model scope through safeCall (the
 * loading flag around it, failures turned into a message) and carries the loading flag and the
 * messages to the fragment.
 */
public abstract class FragmentViewModel extends ViewModel {

    /** True while a launch with showLoading runs; BaseFragment shows the activity's spinner. */
    public final MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private final MutableSharedFlow<Object> messages = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public final MutableStateFlow<Boolean> getLoading() {
        return loading;
    }

    /** Hands a message (a StringResMessage or a text) to the fragment, which shows it. */
    public final void sendMessage(Object message) {
        messages.tryEmit(message);
    }

    public final SharedFlow<Object> eventFlow() {
        return messages;
    }

    /** Runs block in the view-model scope; with showLoading the loading flag is up while it runs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Job launch(boolean showLoading, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SafeCallSuspendKt.safeCall(this, scope, showLoading, block, continuation));
    }

    /** The same as launch: the detail screen starts its loads through it. */
    public final Job execute(boolean showLoading, Function2 block) {
        return launch(showLoading, block);
    }

    /** The same as launch: the home screen reloads through it. */
    public final Job refresh(boolean showLoading, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return launch(showLoading, block);
    }

    /** A failed load as its message, shown by the fragment. */
    public void handleError(Throwable error) {
        sendMessage(error.getMessage() != null ? error.getMessage() : new StringResMessage(R.string.msg_unknown_error));
    }

    /** The same as launch: the login screens submit through it. */
    public final Job launchWithLoading(boolean showLoading, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return launch(showLoading, block);
    }

    /** The same as launch: the splash starts its checks through it. */
    public final Job load(boolean showLoading, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return launch(showLoading, block);
    }

    /** launch with the loading flag. */
    public static Job launch(FragmentViewModel viewModel, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return viewModel.launch(true, block);
    }
}
