package com.torletor.platform.cart

import com.lansatec.core.log.Screens
import com.torletor.platform.health.HealthInfo
import kotlinx.coroutines.flow.StateFlow

interface CartLookupRepository {

    /**
     * A StateFlow always holds a current value, so readers never wait for a first one.
     */
    val isLoadingFlow: StateFlow<Boolean>

    suspend fun cartLookup(
        info: HealthInfo,
        forceRefresh: Boolean = false,
        screens: Screens? = null,
        view: CartPageView? = null
    )
}
