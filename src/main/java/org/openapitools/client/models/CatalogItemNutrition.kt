package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nutrition information
 */

@Serializable

data class CatalogItemNutrition (
    @SerialName(value = "calories") val calories: kotlin.Float?,
    @SerialName(value = "protein") val protein: kotlin.Float?,
    @SerialName(value = "fat") val fat: kotlin.Float?,
    @SerialName(value = "carbs") val carbs: kotlin.Float?
)
