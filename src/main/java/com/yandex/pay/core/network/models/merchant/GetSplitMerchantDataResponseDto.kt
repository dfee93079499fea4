/*
 * Decodes a JSON body with required split_merchant_id and name keys; a missing key fails decoding.
 */
package com.yandex.pay.core.network.models.merchant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSplitMerchantDataResponseDto(
    @SerialName("split_merchant_id") val splitMerchantId: String,
    @SerialName("name") val name: String
)
