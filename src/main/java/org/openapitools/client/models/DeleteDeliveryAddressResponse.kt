/*
 * Serializable payload pairing a required DeliveryAddress list with an addressId that defaults to
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class DeleteDeliveryAddressResponse (

    val list: kotlin.collections.List<DeliveryAddress>,

    val addressId: kotlin.String? = null

)
