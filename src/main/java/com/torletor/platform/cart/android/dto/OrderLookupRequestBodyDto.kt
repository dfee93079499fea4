/*
 * Defines a JSON request body that kotlinx.serialization maps to capitalized keys, with three more
 * flags nested as a separate object under "Return".
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any key is missing; only "Id" may be null.
 */
@Serializable
data class OrderLookupRequestBodyDto(
    @SerialName("Id") val id: String?,
    @SerialName("SupportApplePay") val supportApplePay: Boolean,
    @SerialName("SupportAndroidPay") val supportAndroidPay: Boolean,
    @SerialName("SupportSamsungPay") val supportSamsungPay: Boolean,
    @SerialName("SupportGooglePay") val supportGooglePay: Boolean,
    @SerialName("Return") val returnDto: ReturnDto,
) {
    @Serializable
    data class ReturnDto(
        @SerialName("Goods") val goods: Boolean,
        @SerialName("GoodsItem") val goodsItem: Boolean,
        @SerialName("Substitutes") val substitutes: Boolean,
    )
}
