/*
 * Pairs a network client header with a cart item delete body, serialized under the JSON keys Head
 * and Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItemDeleteRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: CartItemDeleteRequestBodyDto
)
