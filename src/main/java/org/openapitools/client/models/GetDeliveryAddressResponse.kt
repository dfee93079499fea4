/*
 * Decodes a delivery-address response: a required list of DeliveryAddress entries plus an
 * addressId that defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryAddressResponse (

    @SerialName(value = "list")
    val list: kotlin.collections.List<DeliveryAddress>,

    @SerialName(value = "addressId")
    val addressId: kotlin.String? = null

)
