/*
 * Serializable value with start and end quantities, a name, and integer discountValue, price and
 * cost.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemQuantityDiscountPromo(
    val quantityStart: Int,
    val quantityEnd: Int,
    val name: String,
    val discountValue: Int,
    val price: Int,
    val cost: Int
)
