package com.torletor.platform.subscriptions.offlineprices

/** Режим подписки со значением для аналитики. */
public enum class SubscriptionMode(public val analyticsValue: String) {
    /**
     * analyticsValue is independent of the constant name, so renaming a constant keeps it.
     */
    SHOP("shop"),
    DELIVERY("delivery"),
    PICKUP("pickup"),
}
