/*
 * Serializable request body carrying one purchase token under the purchase_token key.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.PurchaseToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the wire key, so renaming the property keeps the format.
 */
@Serializable
internal data class CheckCardBindingRequestDto(
    @SerialName("purchase_token")
    val purchaseToken: PurchaseToken,
)
