package com.torletor.platform.subscriptions.offlineprices

import kotlinx.coroutines.flow.StateFlow

/**
 * Runtime-источник статуса подписки на прайсы.
 */
interface SubscriptionStatusRuntime {
    val promo: StateFlow<SubscriptionPromo?>
    val hasActualSubscriptions: StateFlow<Boolean?>
    val purchaseRevision: StateFlow<Long>
    fun start()
    fun onScreenResumed()
    /**
     * Unlike the other calls here, this suspends and returns the resulting subscription status to the
     * caller directly.
     */
    suspend fun refreshAfterAuthorization(): Boolean?
    fun onPurchaseSucceeded()
    fun onSubscriptionEnded()
    fun isOfflineSubscriptionPriceShown(): Boolean
    fun isOfflinePurchaseAllowed(productId: String): Boolean
}
