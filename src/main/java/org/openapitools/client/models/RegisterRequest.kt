/*
 * Carries a numeric id, a code and a token, mapped by kotlinx.serialization to JSON keys of the
 * same names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RegisterRequest (

    @SerialName(value = "id") val id: kotlin.Long,

    @SerialName(value = "code") val code: kotlin.String,

    @SerialName(value = "token") val token: kotlin.String

)
