/*
 * Pairs a RestHeaderDto header with the promocode body as one serializable request, under the
 * serialized names "Head" and "Body".
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CartPromocodeAddRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: CartPromocodeAddRequestBodyDto
)
