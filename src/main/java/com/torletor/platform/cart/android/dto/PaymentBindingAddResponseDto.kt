/*
 * Decodes the reply to adding a payment binding: a shared REST header under Head and a result body
 * under Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaymentBindingAddResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: PaymentBindingAddResponseBodyDto,
) {

    /**
     * FormUrl may be null, while Success must be present.
     */
    @Serializable
    data class PaymentBindingAddResponseBodyDto(
        @SerialName("Success")
        val success: Boolean,
        @SerialName("FormUrl")
        val formUrl: String?,
    )
}
