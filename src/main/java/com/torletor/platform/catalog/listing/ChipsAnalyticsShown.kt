/*
 * Hands the ChipsAnalytics.Shown effect to the caller's effect callback, which receives only that
 * one value and returns nothing.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal suspend fun sendChipsAnalyticsShown(
    effect: (GoodsListingEffect) -> Unit,
) = effect(GoodsListingEffect.ChipsAnalytics.Shown)
