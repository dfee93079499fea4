/*
 * Serializable response carrying a DeliveryAddress list and an optional addressId that decodes as
 * null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DeleteDeliveryAddressResponse(
    val list: List<DeliveryAddress>,
    val addressId: String? = null,
)
