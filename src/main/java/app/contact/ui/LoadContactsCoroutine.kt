package app.contact.ui

import com.evderen.android.tv.ui.contact.TvContactViewModel

class LoadContactsCoroutine(val viewModel: TvContactViewModel){
    suspend operator fun invoke(){
        // On failure the trace is only printed and contactState keeps its previous value.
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
