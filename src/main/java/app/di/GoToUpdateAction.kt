/*
 * Describes navigation along the goToUpdate action, carrying one LatestVersion: the action id is
 * fixed, and each read of arguments builds a new Bundle that holds the version under the key
 * "version".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evderen.android.tv.R
import com.evderen.domain.model.LatestVersion
import java.io.Serializable

data class GoToUpdateAction(val version: LatestVersion) : NavDirections {
    override val actionId: Int = R.id.goToUpdate

    override val arguments: Bundle
        get() = Bundle().apply {
            // LatestVersion's class is checked at runtime: Parcelable is tried before
            // Serializable, and a class that is neither makes reading arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(LatestVersion::class.java)) {
                putParcelable("version", this@GoToUpdateAction.version)
            } else if (Serializable::class.java.isAssignableFrom(LatestVersion::class.java)) {
                putSerializable("version", this@GoToUpdateAction.version as Serializable)
            } else {
                throw UnsupportedOperationException(
                    LatestVersion::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    /**
     * Prints only the action's short name and its version.
     */
    override fun toString(): String = "GoToUpdate(version=$version)"
}
