/*
 * Decodes the "payment_type_list" field into a list, and decoding fails when that field is missing
 * because it has no default.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnlinePaymentTypesResponse(
    @SerialName("payment_type_list") val paymentTypeList: List<OnlinePaymentType>
)
