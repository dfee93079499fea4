package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ с значениями, найденными в фильтре с чекбоксами
 */
@Serializable

data class CatalogMulticheckboxFilterResponse (

    @SerialName(value = "key") val key: kotlin.String,

    @SerialName(value = "name") val name: kotlin.String,

    @SerialName(value = "slug") val slug: kotlin.String,

    @SerialName(value = "total") val total: kotlin.Int,

    @SerialName(value = "position") val position: kotlin.Int,

    @SerialName(value = "attributeId") val attributeId: kotlin.Int?,

    @SerialName(value = "values") val propertyValues: kotlin.collections.List<CatalogMulticheckboxFilterResponseValuesInner>

)
