/*
 * Runs the contact use case from the view model and, on success, publishes a list pairing each
 * ContactPlatform with its handle into contactState; failures are only printed.
 */
package app.contact.ui

import com.evderen.android.tv.ui.contact.TvContactViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadContactsCoroutine(val viewModel: TvContactViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        viewModel.getContactUsUseCase().fold(
            onSuccess = { contactUs ->
                viewModel.contactState.value = listOf(
                    Pair(ContactPlatform.TELEGRAM,contactUs.telegram),
                    Pair(ContactPlatform.TWITTER,contactUs.twitter)
                )
            },
            onFailure = { it.printStackTrace() }
        )
    }
}
