/*
 * Carries banner text and three flags for the subscription price display, as a value whose
 * equality covers all four properties.
 */
package com.torletor.platform.goods.details

data class SubscriptionViewState(
    val bannerText: String,
    val showSubscriptionBanner: Boolean,
    val isSubscriptionPrice: Boolean,
    val isPriceDetailEnabled: Boolean,
) {
    // hashCode and toString list showSubscriptionBanner before bannerText, unlike the constructor
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, so the chosen order changes the
        // number but keeps consistency with equals.
        var result = showSubscriptionBanner.hashCode()
        result = 31 * result + bannerText.hashCode()
        result = 31 * result + isSubscriptionPrice.hashCode()
        result = 31 * result + isPriceDetailEnabled.hashCode()
        return result
    }

    /**
     * Lists every property.
     */
    override fun toString(): String =
        "SubscriptionViewState(showSubscriptionBanner=$showSubscriptionBanner, bannerText=$bannerText, " +
            "isSubscriptionPrice=$isSubscriptionPrice, isPriceDetailEnabled=$isPriceDetailEnabled)"
}
