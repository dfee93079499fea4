/*
 * Serializable response carrying delivery addresses plus an optional address id that defaults to
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class UpdateDeliveryAddressResponse (

    val list: kotlin.collections.List<DeliveryAddress>,

    val addressId: kotlin.String? = null

)
