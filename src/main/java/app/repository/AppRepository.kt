package app.repository

import com.evderen.data.model.response.AllSettingsResponse
import com.evderen.data.model.response.AvatarResponse
import com.evderen.data.model.response.ContactUsResponse
import com.evderen.data.model.response.VersionSettingsResponse
import result.Result

/**
 * The app-wide settings of front end A: the settings bundle, the avatar choices, the contact
 * details and the version settings. Each call answers a [Result].
 */
interface AppRepository {
    suspend fun getAllSettings(): Result<AllSettingsResponse>

    /** The avatars a profile can choose from. */
    suspend fun getAvatars(): Result<List<AvatarResponse>>

    suspend fun getContactUs(): Result<ContactUsResponse>

    /** The version settings; [bustCache] builds the version service again first. */
    suspend fun getVersionSettings(bustCache: Boolean): Result<VersionSettingsResponse>
}
