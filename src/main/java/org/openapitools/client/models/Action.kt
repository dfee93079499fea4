/*
 * Holds one action as four strings mapped to JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@kotlinx.serialization.Serializable

data class Action (

    @SerialName("id")
    val id: kotlin.String,

    @SerialName("text")
    val text: kotlin.String,

    @SerialName("description")
    val description: kotlin.String,

    @SerialName("api_priority")
    val apiPriority: kotlin.String,

)
