/*
 * Immutable serializable record pairing nested address data with three flags, an ERP id and an
 * optional id.
 */
package com.gateway.api.v1

import org.openapitools.client.models.DeliveryAddressData
import kotlinx.serialization.Serializable

/**
 * addressId may be absent when decoding; it then defaults to null.
 */
@Serializable
data class DeliveryAddress (
    val egais: Boolean,
    val modOK: Boolean,
    val mercury: Boolean,
    val erpId: String,
    val data: DeliveryAddressData,
    val addressId: String? = null
) {

}
