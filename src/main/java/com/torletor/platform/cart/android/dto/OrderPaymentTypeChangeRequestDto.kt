package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment type RQ
 */
@Serializable
data class OrderPaymentTypeChangeRequestDto(
    /**
     * Request Header
     */
    @SerialName("Head") val head: RestHeaderDto,
    /**
     * RQ Body
     */
    @SerialName("Body") val body: BodyDto
) {
    /**
     * RQ Body Details
     */
    @Serializable
    data class BodyDto(
        @SerialName("PaymentSuccessUrl") val paymentSuccessUrl: String?,
        @SerialName("PaymentCancelUrl") val paymentCancelUrl: String?,
        @SerialName("OrderId") val orderId: String,
        @SerialName("PaymentBindingId") val paymentBindingId: String,
        @SerialName("PaymentTypeId") val paymentTypeId: Int
    )
}
