/*
 * Request body pairing a card id with an inactive-card flag.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SyncUserCardRequestDto(
    @SerialName("card_id")
    val cardId: CardId,
    @SerialName("raise_on_inactive")
    val raiseOnInactive: Boolean,
)
