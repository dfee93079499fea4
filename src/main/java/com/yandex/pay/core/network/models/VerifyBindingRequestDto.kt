/*
 * Request body that serializes a card binding's id into JSON under the key binding_id.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardBindingId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyBindingRequestDto(
    @SerialName("binding_id")
    val cardBindingId: CardBindingId
)
