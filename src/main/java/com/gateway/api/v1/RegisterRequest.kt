/*
 * Carries a numeric id, a code and a token, which are serialized as JSON fields with the same
 * names.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RegisterRequest (

    @SerialName(value = "id")
    val id: Long,

    @SerialName(value = "code")
    val code: String,

    @SerialName(value = "token")
    val token: String

) {

}
