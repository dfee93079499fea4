/*
 * Carries one required stock count as a Long; decoding fails if the field is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogStockResponse (

    val stock: Long

)
