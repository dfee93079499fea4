/*
 * Holds one goods widget as read from or written to JSON with kotlinx.serialization, carrying its
 * images and goods list alongside ids, link, marking and display fields.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to the JSON key in its SerialName; every property except collectionId lacks a
 * default, so decoding fails when one is missing, while an absent collectionId becomes null.
 */
@Serializable
data class GoodsTypeWidget (

    @SerialName(value = "relationId")
    val relationId: Long,

    @SerialName(value = "name")
    val name: String,

    @SerialName(value = "actionId")
    val actionId: Long,

    @SerialName(value = "actionLink")
    val actionLink: String,

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "images")
    val images: List<ImageWithPlatformFull>,

    @SerialName(value = "goods")
    val goods: List<Goods>,

    @SerialName(value = "markingToken")
    val markingToken: String,

    @SerialName(value = "markingAdvertiser")
    val markingAdvertiser: String,

    @SerialName(value = "showOnlyPromoGoods")
    val showOnlyPromoGoods: Boolean,

    @SerialName(value = "color")
    val color: String,

    @SerialName(value = "collectionId")
    val collectionId: Long? = null

)
