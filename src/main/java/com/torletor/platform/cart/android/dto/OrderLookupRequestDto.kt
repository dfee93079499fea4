/*
 * Wraps an order lookup request body with a shared REST header, serialized under the "Head" and
 * "Body" keys.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderLookupRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: OrderLookupRequestBodyDto
)
