package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 销售限制
 *
 * @property maxSaleQuantity 最大购买数量
 * @property minSaleQuantity 最小购买数量
 * @property foldQuantity 每多少个
 */
@Serializable

data class CartGoodsItemSaleLimit (

    @SerialName(value = "max_sale_quantity")
    val maxSaleQuantity: kotlin.Int,

    @SerialName(value = "min_sale_quantity")
    val minSaleQuantity: kotlin.Int,

    @SerialName(value = "fold_quantity")
    val foldQuantity: kotlin.Int

)
