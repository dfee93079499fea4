/*
 * Serializable result of creating a delivery address, carrying an address list and an optional
 * address ID.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires list, while an absent addressId falls back to null.
 */
@Serializable

data class CreateDeliveryAddressResponse (

    @SerialName(value = "list")
    val list: kotlin.collections.List<DeliveryAddress>,

    /* 创建成功的地址ID */
    @SerialName(value = "addressId")
    val addressId: kotlin.String? = null

)
