/*
 * Backs SettingsRepository.getAllSettings, which runs this body on the IO dispatcher. The single
 * blocking bridge call is made inline, so the body returns without suspending.
 */
package app.evderen.request;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.model.response.AllSettingsResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import result.ResultSuccess;
import kotlin.jvm.functions.Function2;

/**
 * Loads all settings from EvderenBridge and wraps them in ResultSuccess.
 */
public final class GetAllSettingsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final SettingsRepository this$0;

    public GetAllSettingsTask(SettingsRepository settingsRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument is not read; each run gets its own instance tied to the completion
        // passed in.
        return new GetAllSettingsTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GetAllSettingsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        AllSettingsResponse allSettings = EvderenBridge.getAllSettings();
        // Bridge exceptions are not caught here, so they reach the caller of getAllSettings
        // instead of becoming a Failure.
        ResultSuccess resultSuccess = new ResultSuccess(allSettings);
        return resultSuccess;
    }
}
