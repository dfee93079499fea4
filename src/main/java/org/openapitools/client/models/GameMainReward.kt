/*
 * Serializable pair of required name and description strings, both read from same-named JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GameMainReward (

    @SerialName(value = "name")
    val name: String,

    @SerialName(value = "description")
    val description: String

)
