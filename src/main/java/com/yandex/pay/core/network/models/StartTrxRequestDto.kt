/*
 * Holds the fields of a request body as a serializable data class: card and SBP token ids, browser
 * data, a challenge return path and several flags. kotlinx.serialization maps each property to the
 * snake_case key given by its SerialName.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.cards.SbpTokenId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both cardId and sbpTokenId accept null. Only cashbackSigIntent and creditLengthInMonths have
 * defaults, so every other argument must be passed explicitly, including nullable ones such as
 * splitConstructor.
 */
@Serializable
internal data class StartTrxRequestDto(
    @SerialName("card_id")
    val cardId: CardId?,
    @SerialName("sbp_token_id")
    val sbpTokenId: SbpTokenId?,
    @SerialName("browser_data")
    val browserDataDto: BrowserDataDto,
    @SerialName("challenge_return_path")
    val challengeReturnPath: String,
    @SerialName("cashback_signup_intents")
    val cashbackSigIntent: CashbackSigIntDto? = null,
    @SerialName("split_constructor")
    val splitConstructor: String?,
    @SerialName("is_credlim")
    val isCredlim: Boolean,
    @SerialName("is_prepayment")
    val isPrepayment: Boolean,
    @SerialName("is_iframeless")
    val isIFrameless: Boolean,
    @SerialName("credit_length_in_months")
    val creditLengthInMonths: Int? = null,
)
