/*
 * Serializable holder for two optional string values, storeId and employeeName; each defaults to
 * null, so either key may be absent when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequestInfokioskData(

    @SerialName(value = "storeId")
    val storeId: kotlin.String? = null,
    @SerialName(value = "employeeName")
    val employeeName: kotlin.String? = null
)
