/*
 * Names the two offline subscription experiments, each carrying the string key that identifies it.
 */
package com.torletor.platform.subscriptions.offlineprices

/**
 * Офлайн-эксперимент подписки и его ключ.
 */
public enum class OfflineSubscriptionExperiment(public val key: String) {
    EXISTING(key = "exp_subscription_ui_offline_existing"),
    NEW_PURCHASE(key = "exp_subscription_purchase_offline_new"),
}
