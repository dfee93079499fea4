/*
 * Carries one goods item's boolean flags plus a marking-type string as a kotlinx.serialization
 * data class; it is a plain data holder with no behaviour.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field, including the deprecated
 * isSellersSku, is missing from the input.
 */
@Serializable
public data class GoodsFeatures(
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
    //Тип маркировки
    val markType: String,
    val isIndividualAcc: Boolean,
    @Deprecated("")
    val isSellersSku: Boolean,
    val isQuantityDiscount: Boolean,
    val isFd: Boolean
)
