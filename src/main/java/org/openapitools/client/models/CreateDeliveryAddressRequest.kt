/*
 * Model wrapping a required DeliveryAddressData; legalEntityId and zone are optional and become
 * null when their keys are absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CreateDeliveryAddressRequest (

    @SerialName(value = "data")
    val data: DeliveryAddressData,

    @SerialName(value = "legalEntityId")
    val legalEntityId: String? = null,

    @SerialName(value = "zone")
    val zone: String? = null

)
