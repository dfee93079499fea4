/*
 * Holds a recipe rating decoded from the JSON keys "rate" and "votes", nested as
 * RecipesTypeWidgetItem.rating.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable

data class RecipesTypeWidgetItemRating (

    /* Рейтинг */
    @SerialName(value = "rate") 
    val rate: Long,

    /* Кол-во голосов */
    @SerialName(value = "votes") 
    val votes: Long
    
)
