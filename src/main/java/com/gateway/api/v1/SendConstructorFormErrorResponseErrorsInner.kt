/*
 * Holds one error entry that pairs a block identifier with its message, and decoding fails if
 * either JSON key is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendConstructorFormErrorResponseErrorsInner(

    @SerialName(value = "blockId")
    @Required val blockId: String,

    @SerialName(value = "message")
    @Required val message: String

)
