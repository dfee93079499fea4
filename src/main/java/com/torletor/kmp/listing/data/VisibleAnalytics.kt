/*
 * Holds analytics fields for one visible listing item: boolean flags plus prices kept as strings.
 */
package com.torletor.kmp.listing.data

/**
 * modelType and itemFullPrice are the only nullable fields; itemPrice must always be supplied.
 */
data class VisibleAnalytics(
    val noPhoto: Boolean,
    val modelType: String?,
    val isBlockedForSale: Boolean,
    val isFavorite: Boolean,
    val isOnlyPickup: Boolean,
    val isPromo: Boolean,
    val isPinned: Boolean,
    val isPurchased: Boolean,
    val isPersonalPrice: Boolean,
    val hasVideo: Boolean,
    val isQuantityDiscount: Boolean,
    val isQuantityDiscountShown: Boolean,
    val itemPrice: String,
    val itemFullPrice: String?,
)
