/*
 * Holds a total count and a list of PageActionsItem entries, both required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PageActionsResponse (

    @SerialName(value = "total") val total: kotlin.Int,

    @SerialName(value = "items") val items: kotlin.collections.List<PageActionsItem>

)
