/*
 * Wraps a header under "Head" and the id-and-hidden-flag payload under "Body"; neither has a
 * default, so decoding requires both.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderHideRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: OrderHideRequestBodyDto
)
