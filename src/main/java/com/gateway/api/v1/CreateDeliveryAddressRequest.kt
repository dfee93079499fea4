/*
 * Serializable request wrapping required DeliveryAddressData; legalEntityId and zone are optional
 * and default to null when absent.
 */
package com.gateway.api.v1

import org.openapitools.client.models.DeliveryAddressData
import kotlinx.serialization.Serializable

@Serializable
data class CreateDeliveryAddressRequest(
    val data: DeliveryAddressData,
    val legalEntityId: String? = null,
    val zone: String? = null,
)
