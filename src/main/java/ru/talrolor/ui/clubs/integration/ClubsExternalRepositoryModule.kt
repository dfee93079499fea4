/*
 * Reports an autodetected-store warning candidate only when the event fired and the store exists,
 * is selected (null counts as not selected) and was autodetected.
 */
package ru.talrolor.ui.clubs.integration

import com.torletor.kmp.receivemethod.data.PickupStore
import dagger.Module

@Module
class ClubsExternalRepositoryModule {

    companion object {

        @JvmStatic
        fun isAutodetectedStoreWarningCandidate(
            isEventTriggered: Boolean,
            store: PickupStore?,
        ): Boolean {
            val selectedStore = store?.takeIf { it.isSelected == true } ?: return false
            return isEventTriggered && selectedStore.autodetection
        }
    }
}
