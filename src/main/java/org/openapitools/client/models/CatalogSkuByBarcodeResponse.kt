package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Contains the found SKU identifiers and their associated item details.
 */
@Serializable
data class CatalogSkuByBarcodeResponse(
    /* SKU identifiers */
    val skus: List<Long>,
    /* Information about items associated with the SKUs */
    val items: List<CatalogItemDetails>
)
