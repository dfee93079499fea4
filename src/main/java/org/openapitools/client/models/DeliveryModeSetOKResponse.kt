/*
 * Models a JSON object for kotlinx.serialization, with one required string field and four optional
 * ones.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the type key is absent, while the other keys become null when missing, so
 * readers must null-check them.
 */
@Serializable
data class DeliveryModeSetOKResponse (

    @SerialName(value = "type")
    val type: kotlin.String,

    @SerialName(value = "sessionToken")
    val sessionToken: kotlin.String? = null,

    @SerialName(value = "addressId")
    val addressId: kotlin.Long? = null,

    @SerialName(value = "storeId")
    val storeId: kotlin.Int? = null,

    @SerialName(value = "autodetection")
    val autodetection: kotlin.Boolean? = null

)
