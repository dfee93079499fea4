/*
 * Models the JSON reply to adding an order as a Head and Body pair, whose body holds a pending
 * request key.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderAddResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: OrderAddResponseBodyDto,
) {
    @Serializable
    data class OrderAddResponseBodyDto(
        @SerialName("PendingRequestKey") val pendingRequestKey: String?
    )
}
