/*
 * Serializable request body carrying only the recipient phone, sent under the JSON key
 * recipientPhone.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class StampsValidationCodeRequest (

    @SerialName(value = "recipientPhone")
    val recipientPhone: kotlin.String

)
