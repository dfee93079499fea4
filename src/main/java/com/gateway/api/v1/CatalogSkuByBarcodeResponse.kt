package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response of the SKU lookup by barcode.
 *
 * @property skus List of item identifiers.
 */
@Serializable
data class CatalogSkuByBarcodeResponse(@SerialName("skus") val skus: List<Long>, val items: List<CatalogItemDetails>)
