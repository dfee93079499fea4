/*
 * Declares a runtime contract that exposes the subscription promo, whether actual subscriptions
 * exist, and a purchase revision as state flows, plus lifecycle and purchase hooks and offline
 * price and purchase checks.
 */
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
    suspend fun refreshAfterAuthorization(): Boolean?
    fun onPurchaseSucceeded()
    fun onSubscriptionEnded()
    fun isOfflineSubscriptionPriceShown(): Boolean
    fun isOfflinePurchaseAllowed(productId: String): Boolean
}
