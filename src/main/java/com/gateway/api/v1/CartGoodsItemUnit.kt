/*
 * Describes a cart goods item's sale unit and its price, mapped to capitalized JSON keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the OldPrice or Type key is absent, that field decodes as null.
 */
@Serializable
data class CartGoodsItemUnit(
    @SerialName("UnitType")
    val unitType: String, // 商品单位类型
    @SerialName("Price")
    val price: Double,
    @SerialName("UnitName")
    val unitName: String, // 商品单位名称
    @SerialName("OldPrice")
    val oldPrice: Double? = null,
    @SerialName("Type")
    val type: String? = null,
)
