/*
 * Serializable response holding two lists of filter values, read from the popular_values and
 * values JSON keys; neither has a default, so both keys must be present.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFilterValueResponse(
    @SerialName("popular_values") val popularValues : List<CatalogFilterValue>,
    @SerialName("values") val propertyValues : List<CatalogFilterValue>
)
