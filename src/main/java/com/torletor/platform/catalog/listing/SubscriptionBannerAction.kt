/*
 * Handles a press on a subscription catalog banner by sending two effects in order: first the
 * Pressed analytics effect, then navigation to the banner's deeplink.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner

private class SubscriptionBannerAction(
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val banner: SubscriptionCatalogBanner
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsListingEffect.SubscriptionCatalogWidgetAnalytics.Pressed)
        onEffect(
            GoodsListingEffect.Navigation.ToSubscriptionCatalogBanner(
                banner.deeplink
            )
        )
    }
}
