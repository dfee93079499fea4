/*
 * Describes a checkout by card, payment sheet, billing contact and challenge return path under
 * snake_case JSON keys.
 */
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only merchantOrigin has a default, so under default Json settings it alone may be absent.
 */
@Serializable
internal data class CheckoutDto(
    @SerialName("card_id")
    val cardId: CardId,
    @SerialName("merchant_origin")
    val merchantOrigin: String? = null,
    @SerialName("sheet")
    val sheet: PaymentSheetDto,
    @SerialName("billing_contact")
    val billingContact: ContactDto?,
    @SerialName("challenge_return_path")
    val challengeReturnPath: String,
)
