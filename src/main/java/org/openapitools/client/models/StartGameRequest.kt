/*
 * Serializable request to start a game by code; refCode may be absent from input and then defaults
 * to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class StartGameRequest (

    @SerialName(value = "gameCode")
    val gameCode: kotlin.String,

    @SerialName(value = "refCode")
    val refCode: kotlin.String? = null

)
