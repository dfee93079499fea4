/*
 * Serializable list of delivery addresses; addressId becomes null when the field is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryAddressResponse(
    val list: List<DeliveryAddress>,
    val addressId: String? = null
)
