/*
 * Serializable request built on JrpcRequestDto, with its method fixed to paymentBindingCard and no
 * fields of its own.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentBindingCardRequestDto : JrpcRequestDto(method = "paymentBindingCard")
