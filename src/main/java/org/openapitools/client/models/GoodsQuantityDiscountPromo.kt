/*
 * Serializable record pairing a quantity range with a name, discount value, price and cost.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsQuantityDiscountPromo(

    val quantityStart: Int,

    val quantityEnd: Int,

    val name: String,

    val discountValue: Int,

    val price: Int,

    val cost: Int

)
