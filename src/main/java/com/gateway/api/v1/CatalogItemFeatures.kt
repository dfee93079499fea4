/*
 * Holds one catalog item's boolean flags and a markType string as a kotlinx.serialization data
 * class, so each property maps to a key of the same name.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding throws when any key is missing; the class does not
 * tie markType to isMarkType.
 */
@Serializable
data class CatalogItemFeatures(
    val isPinned: Boolean,
    val isPromo: Boolean,
    val isPurchased: Boolean,
    val isReviewable: Boolean,
    val isFavorite: Boolean,
    val isWeight: Boolean,
    val isTobacco: Boolean,
    val isAlcohol: Boolean,
    val isMercurial: Boolean,
    val isPartner: Boolean,
    val isBlockedForSale: Boolean,
    val isAdult: Boolean,
    val isOnlyPickup: Boolean,
    val isMarkType: Boolean,
    val isPersonalPrice: Boolean,
    val markType: String,
    val isIndividualAcc: Boolean,
    val isQuantityDiscount: Boolean,
    val isFd: Boolean,
    val isSizeChartVisible: Boolean
)
