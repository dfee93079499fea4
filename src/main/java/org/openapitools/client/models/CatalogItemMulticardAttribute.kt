/*
 * Serializable model of a catalog attribute that holds its list of values, read from the JSON key
 * "values".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemMulticardAttribute (

    val id: Long,
    val name: String,
    @SerialName(value = "values")
    val propertyValues: List<CatalogItemMulticardAttributeValue>,
    val showType: String

)
