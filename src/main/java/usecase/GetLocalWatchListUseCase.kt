package usecase

import com.evderen.data.bridge.LocalStore

/** The ids on the watch list kept on this device, which the detail screen marks its title by. */
class GetLocalWatchListUseCase {
    fun getIds(): List<Long> = LocalStore.getWatchListIds()
}
