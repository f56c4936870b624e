/*
 * Tests FragmentViewModel.launch through an empty subclass. While the work runs,
 * loading.getValue() is true when launch was asked to show loading and false otherwise, and in
 * both cases it is false once the work is done. Failing work appears on eventFlow() as a single
 * StringResMessage holding msg_unknown_error. Kotlin suspend lambdas are written as Java lambdas
 * that take their continuation explicitly, and the main looper is idled so the launched work
 * finishes before the assertions.
 */
package movies.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evderen.android.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens' view models run their work through launch: the loading flag around it, a failure as a message. */
@RunWith(RobolectricTestRunner.class)
public class FragmentViewModelTest {

    /**
     * Adds nothing; it only gives the tests a concrete FragmentViewModel to create.
     */
    static final class ScreenViewModel extends FragmentViewModel {
    }

    /**
     * The unconfined dispatcher starts the collector right away on the calling thread, so it is
     * already subscribed before any work is launched.
     */
    private final CoroutineScope observer = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    @After
    public void stopObserving() {
        // Cancelling the scope ends the eventFlow collection so that it does not outlive the test.
        CoroutineScopeKt.cancel(observer, null);
    }

    @Test
    public void failingWorkShowsLoadingThenTheUnknownErrorMessage() {
        ScreenViewModel viewModel = new ScreenViewModel();
        List<Object> messages = new ArrayList<>();
        // Collects every emitted event into messages; the inner lambda is the collector's emit and
        // must return Unit.
        BuildersKt.launch(observer, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> viewModel.eventFlow().collect((value, c2) -> {
                    messages.add(value);
                    return Unit.INSTANCE;
                }, c));

        List<Boolean> loadingDuringWork = new ArrayList<>();
        viewModel.launch(true, (scope, c) -> {
            loadingDuringWork.add(viewModel.loading.getValue());
            // The exception must not escape: launch has to catch it, lower loading and emit the
            // unknown-error message.
            throw new IllegalStateException("server down");
        });
        // Idling the main looper runs the launched work to the end before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true), loadingDuringWork);
        assertEquals(false, viewModel.loading.getValue());
        assertEquals(1, messages.size());
        // The message is the generic resource, not the exception's own text.
        assertEquals(R.string.msg_unknown_error, ((StringResMessage) messages.get(0)).resId);
    }

    @Test
    public void workWithoutLoadingLeavesTheFlagDown() {
        ScreenViewModel viewModel = new ScreenViewModel();
        List<Boolean> loadingDuringWork = new ArrayList<>();
        // With false, the flag is not raised even while the work runs.
        viewModel.launch(false, (scope, c) -> {
            loadingDuringWork.add(viewModel.loading.getValue());
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(false), loadingDuringWork);
        assertEquals(false, viewModel.loading.getValue());
    }
}
