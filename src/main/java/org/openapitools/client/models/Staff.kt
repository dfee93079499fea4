/*
 * Immutable staff record of three strings, mapped to JSON by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs all three keys, since none has a default.
 */
@Serializable

data class Staff (

    @SerialName(value = "name") val name: kotlin.String,

    @SerialName(value = "phone") val phone: kotlin.String,

    @SerialName(value = "velrovioLayoutId") val velrovioLayoutId: kotlin.String

)
