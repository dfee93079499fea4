/*
 * Holds one detail message, serialized under the JSON key "message".
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RegistrationErrorResponseErrorsInner (

    @SerialName(value = "message")
    val message: String

) {

}
