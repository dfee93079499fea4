/*
 * Hands the SubscriptionCatalogWidgetAnalytics.Shown effect to the caller's effect callback, with
 * no other work.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal suspend fun sendSubscriptionCatalogWidgetShown(
    effect: (GoodsListingEffect) -> Unit,
) = effect(GoodsListingEffect.SubscriptionCatalogWidgetAnalytics.Shown)
