/*
 * Immutable value type carrying per-item flags, the model type and two price strings; the model
 * type and both prices may be null.
 */
package com.torletor.platform.listing.android.data.listing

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
    val itemPrice: String?,
    val itemFullPrice: String?,
)
