/*
 * Serializable payload pairing a required id with an optional redirectUrl that decodes to null
 * when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequirementPayRequest (

    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "redirectUrl")
    val redirectUrl: String? = null

)
