package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner

interface GoodsListingEvents {

    data object ChipsIdsChanged : GoodsListingEvents

    data object VoiceSearchClick : GoodsListingEvents

    data class OpenOfflinePricesPaymentScreen(val banner: SubscriptionCatalogBanner) : GoodsListingEvents

    data class ProductVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : GoodsListingEvents

    data class ProductAddToCardVisible(val goodsId: String) : GoodsListingEvents

    sealed class Analytics : GoodsListingEvents {
        data object OfflinePricesBannerVisible : Analytics()
    }
}

internal fun GoodsListingEvents.toEffects(): List<GoodsListingEffect> = when (this) {
    is GoodsListingEffect -> listOf(this)
    GoodsListingEvents.ChipsIdsChanged -> listOf(GoodsListingEffect.ChipsAnalytics.Shown)
    GoodsListingEvents.VoiceSearchClick -> listOf(GoodsListingEffect.VoiceSearchAnalytics.Pressed())
    is GoodsListingEvents.OpenOfflinePricesPaymentScreen -> listOf(
        GoodsListingEffect.SubscriptionCatalogWidgetAnalytics.Pressed,
        GoodsListingEffect.Navigation.ToSubscriptionCatalogBanner(banner.deeplink),
    )
    is GoodsListingEvents.ProductVisible -> listOf(GoodsListingEffect.Items.GoodsVisible(visibleItems))
    is GoodsListingEvents.ProductAddToCardVisible -> listOf(GoodsListingEffect.Items.FdGoodsVisible(goodsId))
    GoodsListingEvents.Analytics.OfflinePricesBannerVisible -> listOf(GoodsListingEffect.SubscriptionCatalogWidgetAnalytics.Shown)
    else -> emptyList()
}

sealed class AvailableDiscountsEvents {
    data object Shown : AvailableDiscountsEvents()
}

internal fun AvailableDiscountsEvents.toEffect(): GoodsListingEffect = when (this) {
    AvailableDiscountsEvents.Shown -> GoodsListingEffect.LogShowAvailableDiscounts(null)
}
