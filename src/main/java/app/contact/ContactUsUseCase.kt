package app.contact

import app.mapper.ContactUsMapper
import app.repository.AppRepository
import app.ui.model.ContactUs

/**
 * The contact links (website, Twitter, Telegram) from the app repository, mapped to [ContactUs];
 * a failed request becomes a failed Result.
 */
class ContactUsUseCase(
    private val appRepository: AppRepository,
    private val contactUsMapper: ContactUsMapper
) {
    suspend fun load(): Result<ContactUs> = runCatching {
        contactUsMapper.map(appRepository.getContactUs()) as ContactUs
    }

    suspend operator fun invoke(): Result<ContactUs> = load()
}
