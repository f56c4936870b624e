/*
 * Describes navigation along the goToEpisodeList action with one Movie: the action id is fixed,
 * and each read of arguments builds a new Bundle that stores the movie under the key "movie".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evderen.android.tv.R
import com.evderen.domain.model.Movie
import java.io.Serializable

data class GoToEpisodeListAction(val movie: Movie) : NavDirections {
    override val actionId: Int = R.id.goToEpisodeList

    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable wins over Serializable when Movie's class implements both, and a class
            // implementing neither makes every arguments read throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Movie::class.java)) {
                putParcelable("movie", this@GoToEpisodeListAction.movie)
            } else if (Serializable::class.java.isAssignableFrom(Movie::class.java)) {
                putSerializable("movie", this@GoToEpisodeListAction.movie as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Movie::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString(): String = "GoToEpisodeList(movie=$movie)"
}
