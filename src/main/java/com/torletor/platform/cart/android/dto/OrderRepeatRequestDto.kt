/*
 * Pairs a REST header with an order-repeat body in one serializable request under the keys "Head"
 * and "Body".
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderRepeatRequestDto(

    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    val body: OrderRepeatRequestBodyDto,
)
