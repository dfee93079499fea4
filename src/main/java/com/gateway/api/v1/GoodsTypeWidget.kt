/*
 * Serializable value holding one goods widget: its action link, title, images, goods, marking
 * fields and colour.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only collectionId has a default, so decoding accepts input that lacks it, while every other
 * field must be present.
 */
@Serializable
data class GoodsTypeWidget(
    val relationId: Long,
    val name: String,
    val actionId: Long,
    val actionLink: String,
    val title: String,
    val images: List<ImageWithPlatformFull>,
    val goods: List<Goods>,
    val markingToken: String,
    val markingAdvertiser: String,
    val showOnlyPromoGoods: Boolean,
    val color: String,
    val collectionId: Long? = null
)
