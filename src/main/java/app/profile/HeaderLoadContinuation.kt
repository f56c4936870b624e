/*
 * Hands each value of the avatars flow to a ProfileStateCollector tagged 0.
 */
package app.profile

internal suspend fun TvProfileFragment.collectHeader() {
    getViewModel().avatarsFlow.collect(ProfileStateCollector(this, 0))
}
