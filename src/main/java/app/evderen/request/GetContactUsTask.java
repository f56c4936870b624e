/*
 * Answers SettingsRepository.getContactUs with a ContactUsResponse built from three empty strings
 * and wrapped in ResultSuccess. Nothing is fetched from the API or from any bridge.
 */
package app.evderen.request;

import com.evderen.data.model.response.ContactUsResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GetContactUsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository this$0;

    public GetContactUsTask(SettingsRepository settingsRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each call builds a fresh task tied to the given completion; the value argument is not
        // read.
        return new GetContactUsTask(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a CoroutineScope fails the cast; otherwise the new instance's body runs
        // at once with Unit.
        return ((GetContactUsTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A new instance on each call, in the ResultSuccess that AppRepository's callers expect.
        ContactUsResponse contactUsResponse = new ContactUsResponse("", "", "");
        return new result.ResultSuccess(contactUsResponse);
    }
}
