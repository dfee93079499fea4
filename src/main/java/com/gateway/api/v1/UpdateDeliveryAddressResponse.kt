/*
 * Serializable response holding a list of delivery addresses and an optional address id that
 * defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDeliveryAddressResponse(
    val list: List<DeliveryAddress>,
    val addressId: String? = null,
)
