package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment type list response.
 *
 * @property body - body of the payment type list response.
 */
@Serializable
data class PaymentTypeSearchResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    val body: PaymentTypeSearchResponseBodyDto
) {
    /**
     * Payment types list.
     *
     * @property paymentTypeList - list of payment type.
     * @property lastPaymentTypeId - last payment type id.
     * @property defaultPaymentType - parameters of the default payment type.
     */
    @Serializable
    data class PaymentTypeSearchResponseBodyDto(
        @SerialName("PaymentTypeList")
        val paymentTypeList: List<PaymentTypeDto>,

        @SerialName("LastPaymentTypeId")
        val lastPaymentTypeId: Int,

        @SerialName("DefaultPaymentType")
        val defaultPaymentType: DefaultPaymentTypeDto
    )
}
