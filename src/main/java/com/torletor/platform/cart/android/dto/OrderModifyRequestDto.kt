/*
 * Serializable JSON envelope pairing a shared "Head" header with a "Body" carrying an order id and
 * numeric payment type id.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderModifyRequestDto(

    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    val body: BodyDto
) {
    /**
     * Encodes as {"Id": ..., "PaymentTypeId": ...}; neither field has a default, so decoding fails
     * when either key is absent.
     */
    @Serializable
    data class BodyDto(

        @SerialName("Id")
        val id: String,

        @SerialName("PaymentTypeId")
        val paymentTypeId: Int
    )
}
