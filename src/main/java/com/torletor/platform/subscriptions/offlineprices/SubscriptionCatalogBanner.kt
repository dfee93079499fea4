package com.torletor.platform.subscriptions.offlineprices

/** Каталожный баннер подписки. */
public data class SubscriptionCatalogBanner(
    public val text: String,
    public val deeplink: String,
    public val contentGuid: String,
    public val mode: SubscriptionMode,
    public val experiment: String,
    public val group: String,
)
