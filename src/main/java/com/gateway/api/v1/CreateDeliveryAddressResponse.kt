/*
 * Serializable response holding a list of delivery addresses and an optional address ID, which
 * stays null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CreateDeliveryAddressResponse(
    val list: List<DeliveryAddress>,
    val addressId: String? = null
)
