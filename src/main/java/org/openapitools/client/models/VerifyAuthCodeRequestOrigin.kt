/*
 * Serializable holder of two optional strings; each is null when its JSON key is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeRequestOrigin (

    @SerialName("createdBy")
    val createdBy: kotlin.String? = null,

    @SerialName("shop")
    val shop: kotlin.String? = null

)
