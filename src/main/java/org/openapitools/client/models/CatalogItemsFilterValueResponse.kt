/*
 * Models a JSON response carrying popular and full lists of catalog filter values, read through
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required since neither property has a default; JSON "values" decodes into
 * propertyValues.
 */
@Serializable
data class CatalogItemsFilterValueResponse(

    @SerialName(value = "popular_values") val popularValues: List<CatalogFilterValue>,

    @SerialName(value = "values") val propertyValues: List<CatalogFilterValue>

)
