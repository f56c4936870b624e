/*
 * Hands each value of the saving flow to a ProfileStateCollector tagged 2.
 */
package app.profile

internal suspend fun TvProfileFragment.collectSaving() {
    getViewModel().savingFlow.collect(ProfileStateCollector(this, 2))
}
