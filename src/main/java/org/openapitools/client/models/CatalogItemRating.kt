package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param rate CatalogItemRating rate
 * @param votes CatalogItemRating votes
 */

@Serializable

data class CatalogItemRating (

    @Contextual 
    @SerialName(value = "rate") 
    val rate: BigDecimal,

    @SerialName(value = "votes") 
    val votes: kotlin.Int
)
