/*
 * Keeps the latest shared-cart deeplink data in memory and exposes it as a read-only StateFlow, so
 * a new collector gets the current value at once and then each later change.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.repository.ShareCartDeeplinkData
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository for shared cart deeplink state management
 */
class ShareCartDeeplinkRepositoryImpl : ShareCartDeeplinkRepository {

    private val deeplinkMutableFlow = MutableStateFlow<ShareCartDeeplinkData?>(null)

    override val deeplinkFlow: StateFlow<ShareCartDeeplinkData?> = deeplinkMutableFlow.asStateFlow()

    override suspend fun emitDeeplink(data: ShareCartDeeplinkData) {
        deeplinkMutableFlow.value = data
    }

    /**
     * Reading never removes the data; only this call sets it back to null, which observers of
     * deeplinkFlow then receive.
     */
    override suspend fun clear() {
        deeplinkMutableFlow.value = null
    }
}
