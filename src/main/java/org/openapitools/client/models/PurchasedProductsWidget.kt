package org.openapitools.client.models

/**
 * PurchasedProductsWidget
 */
@kotlinx.serialization.Serializable

data class PurchasedProductsWidget (

    val relationId: Long,

    val items: List<CatalogItem>? = null

)
