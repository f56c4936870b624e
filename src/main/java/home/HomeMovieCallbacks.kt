package home

/** A screen of rows that puts the remote's focus on its own content when asked. */
interface HomeMovieCallbacks {
    fun requestContentFocus()
}
