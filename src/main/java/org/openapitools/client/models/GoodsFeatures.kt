/*
 * Holds the set of per-item flags decoded from a JSON object through kotlinx.serialization. Each
 * property is read from the JSON key of the same name, and every field is a Boolean except
 * markType, which is a String.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value or a nullable type. With kotlinx.serialization this makes every
 * key required, so decoding throws if any key is missing or null. Because isSellersSku is
 * deprecated, Kotlin code that reads it gets a compile warning, but it is still decoded.
 */
@Serializable
data class GoodsFeatures (

    @SerialName("isPinned")
    val isPinned: Boolean,

    @SerialName("isPromo")
    val isPromo: Boolean,

    @SerialName("isPurchased")
    val isPurchased: Boolean,

    @SerialName("isReviewable")
    val isReviewable: Boolean,

    @SerialName("isFavorite")
    val isFavorite: Boolean,

    @SerialName("isWeight")
    val isWeight: Boolean,

    @SerialName("isTobacco")
    val isTobacco: Boolean,

    @SerialName("isAlcohol")
    val isAlcohol: Boolean,

    @SerialName("isMercurial")
    val isMercurial: Boolean,

    @SerialName("isPartner")
    val isPartner: Boolean,

    @SerialName("isBlockedForSale")
    val isBlockedForSale: Boolean,

    @SerialName("isAdult")
    val isAdult: Boolean,

    @SerialName("isOnlyPickup")
    val isOnlyPickup: Boolean,

    @SerialName("isMarkType")
    val isMarkType: Boolean,

    @SerialName("isPersonalPrice")
    val isPersonalPrice: Boolean,

    @SerialName("markType")
    val markType: String,

    @SerialName("isIndividualAcc")
    val isIndividualAcc: Boolean,

    @SerialName("isSellersSku")
    @Deprecated(message = "")
    val isSellersSku: Boolean,

    @SerialName("isQuantityDiscount")
    val isQuantityDiscount: Boolean,

    @SerialName("isFd")
    val isFd: Boolean

)
