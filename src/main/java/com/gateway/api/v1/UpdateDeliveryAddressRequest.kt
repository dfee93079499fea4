/*
 * Serializable request holding an address id, delivery address data and an optional legal entity
 * id that defaults to null.
 */
package com.gateway.api.v1

import org.openapitools.client.models.DeliveryAddressData
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDeliveryAddressRequest(
    val addressId: String,
    val data: DeliveryAddressData,
    val legalEntityId: String? = null,
)
