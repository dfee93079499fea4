/*
 * Serializable payment-binding add request that wraps the shared REST header and the binding body
 * under Head and Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentBindingAddRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: PaymentBindingAddRequestBodyDto,
)
