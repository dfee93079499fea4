/*
 * Request body for a catalog AI search: a required query, plus singleItemPerQuery, which decodes
 * as false when its key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogAiSearchRequest(

    @SerialName(value = "query")
    val query: kotlin.String,

    @SerialName(value = "singleItemPerQuery")
    val singleItemPerQuery: kotlin.Boolean? = false

)
