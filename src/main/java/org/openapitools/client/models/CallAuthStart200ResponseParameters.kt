/*
 * Holds the confirmation phone number and QR code URI as strings; decoding fails if either key is
 * absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CallAuthStart200ResponseParameters (

    @SerialName(value = "confirmationPhoneNumber")
    val confirmationPhoneNumber: kotlin.String,

    @SerialName(value = "qrCodeUri")
    val qrCodeUri: kotlin.String

)
