/*
 * Decodes a registration reply with three required strings; none has a default, so a missing key
 * makes kotlinx deserialization fail.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class RegistrationResponse (

    @SerialName(value = "passportId")
    val passportId: kotlin.String,

    @SerialName(value = "epiId")
    val epiId: kotlin.String,

    @SerialName(value = "crmClientNumber")
    val crmClientNumber: kotlin.String

)
