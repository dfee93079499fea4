/*
 * Holds a catalog item's flags as one serializable value, with the string markType as its only
 * non-boolean field.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding with kotlinx.serialization fails unless
 * all twenty keys are present.
 */
@Serializable
data class CatalogItemFeatures (
    val isPinned : Boolean,
    val isPromo : Boolean,
    val isPurchased : Boolean,
    val isReviewable : Boolean,
    val isFavorite : Boolean,
    val isWeight : Boolean,
    val isTobacco : Boolean,
    val isAlcohol : Boolean,
    val isMercurial : Boolean,
    val isPartner : Boolean,
    val isBlockedForSale : Boolean,
    val isAdult : Boolean,
    val isOnlyPickup : Boolean,
    val isMarkType : Boolean,
    val isPersonalPrice : Boolean,
    val markType : String,
    val isIndividualAcc : Boolean,
    val isQuantityDiscount : Boolean,
    val isFd : Boolean,
    val isSizeChartVisible : Boolean
)
