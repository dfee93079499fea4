/*
 * Pairs a RestHeaderDto with a PaymentBindingRemoveRequestBodyDto in one serializable envelope
 * under the keys Head and Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentBindingRemoveRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: PaymentBindingRemoveRequestBodyDto
)
