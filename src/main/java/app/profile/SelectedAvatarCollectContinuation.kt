package app.profile

internal suspend fun TvProfileFragment.collectSelectedAvatar() {
    // Index 1 marks selected-avatar values. Avatars use 0 and saving uses 2.
    viewModel.selectedAvatarFlow.collect(ProfileStateCollector(source = this, index = 1))
}
