/*
 * Wraps a request header and a save-default payment-type body into one serializable request,
 * written under the JSON keys "Head" and "Body".
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentTypeSaveDefaultRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: PaymentTypeSaveDefaultRequestBodyDto
)
