/*
 * Serializable request body in which phone is required, while the other three fields default to
 * null when they are absent from decoded JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCodeRequest (

    @SerialName("phone")
    val phone: String,

    @SerialName("kfpKsid")
    val kfpKsid: String? = null,

    @SerialName("kfpVn")
    val kfpVn: String? = null,

    @SerialName("acceptMarketingCommunications")
    val acceptMarketingCommunications: Boolean? = null

)
