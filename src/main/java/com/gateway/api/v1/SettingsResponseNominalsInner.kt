/*
 * Serializable entry with an optional nominal that decodes as null when the key is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponseNominalsInner(

    @SerialName(value = "nominal") val nominal: kotlin.Int? = null

)
