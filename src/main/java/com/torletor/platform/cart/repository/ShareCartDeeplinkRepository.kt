/*
 * Contract that exposes the latest share-cart deeplink as a nullable StateFlow, set by
 * emitDeeplink.
 */
package com.torletor.platform.cart.repository

import kotlinx.coroutines.flow.StateFlow

interface ShareCartDeeplinkRepository {

    val deeplinkFlow: StateFlow<ShareCartDeeplinkData?>

    suspend fun emitDeeplink(data: ShareCartDeeplinkData)

    suspend fun clear()
}
