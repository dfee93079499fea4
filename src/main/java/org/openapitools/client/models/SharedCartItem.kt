/*
 * Holds one shared-cart item as a kotlinx.serialization data class whose SerialName keys match the
 * property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if sku, name, quantity or unit is missing, while the four nullable fields fall
 * back to null when their keys are absent.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SharedCartItem (

    @SerialName("sku")
    val sku: kotlin.String,

    @SerialName("name")
    val name: kotlin.String,

    @SerialName("quantity")
    val quantity: kotlin.Int,

    @SerialName("unit")
    val unit: kotlin.String,

    @SerialName("weight")
    val weight: kotlin.Int? = null,

    @SerialName("imageUrl")
    val imageUrl: kotlin.String? = null,

    @SerialName("imageBigUrl")
    val imageBigUrl: kotlin.String? = null,

    @SerialName("imageSmallUrl")
    val imageSmallUrl: kotlin.String? = null

)
