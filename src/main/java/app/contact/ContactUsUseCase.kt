package app.contact

import app.mapper.ContactUsMapper
import app.repository.AppRepository
import app.ui.model.ContactUs
import result.Failure
import result.ResultSuccess

/**
 * The contact links (website, Twitter, Telegram) from the app repository, mapped to [ContactUs];
 * a failed request becomes a failed Result.
 */
class ContactUsUseCase(
    private val appRepository: AppRepository,
    private val contactUsMapper: ContactUsMapper
) {
    suspend fun load(): Result<ContactUs> = when (val response = appRepository.getContactUs()) {
        is ResultSuccess -> Result.success(contactUsMapper.map(response.data) as ContactUs)
        is Failure -> Result.failure(response.exception)
    }

    suspend operator fun invoke(): Result<ContactUs> = load()
}
