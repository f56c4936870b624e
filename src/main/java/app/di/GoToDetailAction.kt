/*
 * Describes navigation along the goToDetail action, carrying one Movie: the action id is fixed,
 * and each read of arguments builds a fresh Bundle that holds the movie under the key "movie".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evderen.android.tv.R
import com.evderen.domain.model.Movie
import java.io.Serializable

data class GoToDetailAction(val movie: Movie) : NavDirections {
    override val actionId: Int = R.id.goToDetail

    override val arguments: Bundle
        get() = Bundle().apply {
            // Movie's class is checked at runtime: Parcelable is tried first, then Serializable,
            // and a class that is neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Movie::class.java)) {
                putParcelable("movie", this@GoToDetailAction.movie)
            } else if (Serializable::class.java.isAssignableFrom(Movie::class.java)) {
                putSerializable("movie", this@GoToDetailAction.movie as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Movie::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString(): String = "GoToDetail(movie=$movie)"
}
