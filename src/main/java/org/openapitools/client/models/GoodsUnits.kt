/*
 * Holds item and sale unit names with their quantities for kotlinx serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsUnits (

    val itemUnitQuantity: Float,

    val saleUnitQuantity: Float,

    val itemUnit: String,

    val saleUnit: String

)
