/*
 * Pairs a shared header with the add-item body, serialized as one object under the keys Head and
 * Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CartItemAddRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: CartItemAddRequestBodyDto
)
