/*
 * Models a serializable game start request with a required gameCode; refCode defaults to null, so
 * its JSON key may be omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.ExperimentalSerializationApi

data class StartGameRequestDeprecated (

    @SerialName(value = "gameCode")
    val gameCode: kotlin.String,

    @SerialName(value = "refCode")
    val refCode: kotlin.String? = null

)
