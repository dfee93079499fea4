/*
 * Describes a cancel-order request, written as JSON with capitalized Head and Body keys around the
 * shared header and the cancellation details.
 */
package com.torletor.platform.cart.android.dto.edit.order

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto,
) {
    /**
     * No field has a default, so each key must be supplied; only the cancellation description may
     * be null.
     */
    @Serializable
    data class BodyDto(
        @SerialName("Id") val orderId: String,
        @SerialName("CancellationId") val cancellationId: Int,
        @SerialName("CancellationDescribe") val cancellationDescribe: String?,
    )
}
