/*
 * Serializable attribute with an id, name and showType, reading its JSON "values" array into
 * propertyValues.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemMulticardAttribute (
    val id: Long,
    val name: String,
    @SerialName("values")
    val propertyValues: List<CatalogItemMulticardAttributeValue>,
    val showType: String,
)
