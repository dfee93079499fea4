package cloud.galvenor.mobile_sdk

import java.util.TreeSet

internal object InitializeLock {
    enum class State { SAVE_GALVENOR_CONFIG }

    private val completed = TreeSet(StateOrderComparator())

    @Synchronized
    fun complete(state: State) {
        completed.add(state)
    }
}
