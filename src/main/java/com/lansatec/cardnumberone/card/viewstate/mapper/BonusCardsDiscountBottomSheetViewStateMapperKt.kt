/*
 * Produces a success snackbar confirming the promo code copy when promoCodeWasCopied is set, and
 * null otherwise; unlike the error snackbars of the other mappers, isSuccess is true here.
 */
@file:JvmName("BonusCardsDiscountBottomSheetViewStateMapperKt")

package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.substates.BonusCardsDiscountBottomSheetState
import com.icemobile.lenta.prod.R

internal fun mapBonusCardsDiscountSnackbar(
    context: Context,
    state: BonusCardsDiscountBottomSheetState,
): CardHomeGlobalSnackbarViewState? {
    return state
        .takeIf { it.promoCodeWasCopied }
        ?.let {
            CardHomeGlobalSnackbarViewState(
                text = context.getString(R.string.bonus_cards_discount_promo_code_was_copied),
                isSuccess = true
            )
        }
}
