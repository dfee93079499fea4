/*
 * Models a serializable start response whose single required field maps to the JSON key
 * urlGameStart.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.ExperimentalSerializationApi

data class StartResponseDeprecated (

    @SerialName(value = "urlGameStart")
    val urlGameStart: kotlin.String

)
