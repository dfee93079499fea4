/*
 * Serializable record of three required integer sale quantities, none defaulted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemSaleLimit (
    val minSaleQuantity: Int,
    val maxSaleQuantity: Int,
    val foldQuantity: Int
)
