/*
 * Passes each value of the selected-avatar flow to a ProfileStateCollector tagged 1.
 */
package app.profile

internal suspend fun TvProfileFragment.collectSelectedAvatar() {
    getViewModel().selectedAvatarFlow.collect(ProfileStateCollector(this, 1))
}
