package com.torletor.platform.subscriptions.offlineprices

public enum class SubscriptionPromoKind {
    ONLINE,
    OFFLINE_EXISTING,
    OFFLINE_NEW_PURCHASE,
}
