package com.torletor.platform.subscriptions.offlineprices

/**
 * Промо-предложение подписки с текстами баннеров и исключёнными SKU.
 */
public data class SubscriptionPromo(
    public val kind: SubscriptionPromoKind,
    public val mode: SubscriptionMode,
    public val experiment: String,
    public val group: SubscriptionExperimentGroup,
    public val contentGuid: String,
    public val deeplink: String,
    public val catalogBannerText: String,
    public val pdpBannerText: String,
    public val skuExclusions: List<Long>,
)
