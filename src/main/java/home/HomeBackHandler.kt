package home

/** A tab of the host's side menu that answers the remote's back key itself. */
interface HomeBackHandler {
    fun onBackPressed()
}
