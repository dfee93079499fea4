/*
 * Holds one rule entry of title, description and image text, read by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so even an empty JSON object decodes.
 */
@Serializable

data class StampsRules (

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "description")
    val description: kotlin.String? = null,

    @SerialName(value = "image")
    val image: kotlin.String? = null

)
