/*
 * Models a nested JSON reply for kotlinx.serialization: an outer Head and Body, whose Body may
 * hold an inner Response carrying its own Head and an order list. SerialName ties each property to
 * its capitalized key, so Kotlin renames leave the wire format intact.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class ResponseLookupResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: ResponseLookupResponseBodyDto
) {
    @Serializable
    data class ResponseLookupResponseBodyDto(
        @SerialName("Response")
        val response: Response?
    ) {
        @Serializable
        data class Response(
            @SerialName("Head")
            val head: RestHeaderDto,
            @SerialName("Body")
            val body: Body
        ) {
            @Serializable
            data class Body(
                @SerialName("OrderList")
                val orderList: List<Order>?
            ) {
                @Serializable
                data class Order(
                    @SerialName("PaymentStatusCode")
                    val paymentStatusCode: Int?,
                    @SerialName("PaymentUrl")
                    val paymentUrl: String?,
                    @SerialName("Id")
                    val id: String?,
                    @Serializable(BigDecimalFromString::class)
                    @SerialName("PaySum")
                    val paySum: BigDecimal?,
                    @SerialName("DeliveryIsNewInterval")
                    val deliveryIsNewInterval: String,
                )
            }
        }
    }
}
