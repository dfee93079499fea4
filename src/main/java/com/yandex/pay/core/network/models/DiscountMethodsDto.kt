/*
 * Serializable set of discount methods; the SPLIT key is optional and becomes null when absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountMethodsDto(
    @SerialName("SPLIT") val splitDiscount: DiscountMethodDto? = null
)
