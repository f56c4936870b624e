package app.user

import app.common.AuthDataSource

class FirstRunUseCase(private val userRepository: AuthDataSource) {

    suspend fun execute(): Result<Boolean> {
        val preferences = userRepository.preferenceStore.sharedPreferences
        // The flag is true until it has been read once; then it is cleared.
        val firstRun = preferences.getBoolean("FIRST_RUN", true)
        val editor = preferences.edit()
        editor.putBoolean("FIRST_RUN", false)
        // apply() writes in the background but updates the in-memory value at once, so a second
        // call returns false.
        editor.apply()
        return Result.success(firstRun)
    }
}
