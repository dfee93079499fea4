/*
 * Serializable model whose only field is one message string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogSkuByBarcodeItemNotFoundResponse(val message: String)
