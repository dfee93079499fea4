/*
 * One serializable price row holding a role, some text and an integer price.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogItemPriceInfoRow (

    val role: String,
    val text: String,
    val price: Int

)
