package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Catalog item multicard
 *
 * @param id uniq identifier
 * @param attributes multicard attributes
 */
@Serializable
data class CatalogItemMulticard (

    val id: Long,
    val attributes: List<org.openapitools.client.models.CatalogItemMulticardAttribute>

)
