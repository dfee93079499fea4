package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 商品评分信息
 *
 * @property rate 评分
 * @property votes 评分数量
 * @property myRate 我的评分
 */
@Serializable

data class CartGoodsItemRating (

    @SerialName(value = "Rate")
    val rate: kotlin.Double,

    @SerialName(value = "Votes")
    val votes: kotlin.Int,

    @SerialName(value = "MyRate")
    val myRate: kotlin.Double? = null

)
