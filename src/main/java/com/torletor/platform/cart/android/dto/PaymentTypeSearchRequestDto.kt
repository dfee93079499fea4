package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment type list request.
 *
 * @property body - body for gettings payment types list.
 */
@Serializable
internal data class PaymentTypeSearchRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    val body: PaymentTypeSearchRequestBodyDto
)
