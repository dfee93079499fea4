/*
 * Carries item and sale quantities, each paired with its unit name, for serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemUnits(
    val itemUnitQuantity: Float,
    val saleUnitQuantity: Float,
    val itemUnit: String,
    val saleUnit: String,
)
