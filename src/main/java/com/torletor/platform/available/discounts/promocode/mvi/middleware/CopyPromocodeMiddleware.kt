/*
 * Copies the promo code of each CopyPromocode effect to the system clipboard as plain text
 * labelled promocode. The transform never emits, so this middleware produces no effects of its own
 * and acts only through the clipboard.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import android.content.ClipData
import android.content.ClipboardManager
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

class CopyPromocodeMiddleware(
    private val clipboardManager: ClipboardManager
) : (Flow<AvailableDiscountsEffect>, Flow<Any>) -> Flow<AvailableDiscountsEffect> {

    override fun invoke(
        eventFlow: Flow<AvailableDiscountsEffect>,
        stateFlow: Flow<Any>
    ): Flow<AvailableDiscountsEffect> {
        return eventFlow
            .filterIsInstance<AvailableDiscountsEffect.CopyPromocode>()
            .transform { copyPromocode ->
                val promoCode = copyPromocode.promoCode
                // Blank or whitespace-only codes are skipped, leaving the clipboard unchanged.
                if (!promoCode.isBlank()) {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            "promocode",
                            promoCode
                        )
                    )
                }
            }
    }
}
