/*
 * Holds the fields of a request to add an item, decoded from serialized input, with every field
 * optional.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Keys missing from the input take these defaults: null for most fields, 1 for storageType, and
 * false for dontRecalculate and originalPriceControl.
 */
@Serializable
data class ItemAddRequest(
    val sku: String? = null,
    val quantity: Int? = null,
    val chips: Int? =null,
    val source: String? = null,
    val price: Double? = null,
    val numerator: Int? = null,
    val denominator: Int? = null,
    val originalUnitPrice: Double? = null,
    val originalCost: Double? = null,
    val originalCount: Int? = null,
    val storageType: Int? = 1,
    val deliveryStoreId: Int? = null,
    val cartValidationMode: String? = null,
    val dontRecalculate: Boolean? = false,
    val originalUnitPriceRegular: Double? = null,
    val originalCostRegular: Double? = null,
    val originalPriceControl: Boolean? = false,
    val `return`: Return? = null

)
