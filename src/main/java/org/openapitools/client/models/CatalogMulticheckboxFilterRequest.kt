package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на фильтрацию по множеству фильтров с чекбоксами
 */
@Serializable

data class CatalogMulticheckboxFilterRequest (

    @SerialName(value = "key") val key: kotlin.String,

    @SerialName(value = "valueIds") val valueIds: kotlin.collections.List<kotlin.Int>

)
