package app.profile

internal suspend fun TvProfileFragment.observeStates() {
    // This fragment becomes the ProfileObserveContinuation body run by repeatOnStarted.
    repeatOnStarted(body = ProfileObserveContinuation(this))
}
