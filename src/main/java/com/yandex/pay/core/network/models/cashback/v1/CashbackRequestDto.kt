/*
 * Models the serializable cashback request body: optional checkout sheet, payment sheet and card
 * id, plus two required flags.
 */
package com.yandex.pay.core.network.models.cashback.v1

import com.yandex.pay.core.network.models.cashback.CheckoutSheet
import com.yandex.pay.core.network.models.paytoken.PaymentSheetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * showYaBank and usage have no defaults, so every caller must supply them.
 */
@Serializable
internal data class CashbackRequestDto(
    @SerialName("checkout_sheet")
    val checkoutSheet: CheckoutSheet? = null,
    val sheet: PaymentSheetDto? = null,
    @SerialName("card_id")
    val cardId: String? = null,
    @SerialName("show_yabank")
    val showYaBank: Boolean,
    val usage: Boolean,
)
