package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

/**
 * Params go to JrpcRequestDto as the params of the PaymentBindingTaldavel call.
 */
@Serializable
class PaymentBindingTaldavelRequestDto(
    override val params: Params,
) : JrpcRequestDto(method = "PaymentBindingTaldavel", params = params) {
    @Serializable
    data class Params(
        val successUrl: String,
        val failUrl: String,
    )
}
