/*
 * Pairs an item quantity and a sale quantity, each with its unit name, for kotlinx serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GoodsUnits(
    val itemUnitQuantity: Float,
    val saleUnitQuantity: Float,
    val itemUnit: String,
    val saleUnit: String
)
