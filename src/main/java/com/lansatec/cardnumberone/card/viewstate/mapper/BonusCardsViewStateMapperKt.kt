/*
 * Builds the bonus-cards snackbar from the store state, or returns null when there is no message.
 * It is called by both `BonusCardsViewStateMapper` and `CardHomeGlobalSnackbarMapper`.
 */
@file:JvmName("BonusCardsViewStateMapperKt")

package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.mapCardOneBarcodeError
import com.icemobile.lenta.prod.R

fun mapBonusCardsSnackbar(
    context: Context,
    state: CardHomeStore.State
): CardHomeGlobalSnackbarViewState? {
    val bonusCardsState = state.bonusCardsState
    // The sequence yields exactly one value. `firstOrNull { it != null }` turns a null value into
    // a null result.
    val message = sequence {
        val hasBonusCards = bonusCardsState.savedBonusCards != null
        val hasInternalError = bonusCardsState.errors.internalError != null
        val hasRefreshError = bonusCardsState.errors.externalError != null

        // The cached-refresh message needs all four conditions: the Datamatrix toggle on, saved
        // cards, an internal error and an external error. Otherwise only the external error, if
        // present, is mapped.
        if (state.toggles.expCard1Datamatrix && hasBonusCards && hasInternalError && hasRefreshError) {
            yield(context.getString(R.string.bonus_cards_datamatrix_cached_refresh_error))
        } else {
            yield(bonusCardsState.errors.externalError?.let { mapCardOneBarcodeError(context, it) })
        }
    }.firstOrNull {
        it != null
    }

    return message?.let {
        CardHomeGlobalSnackbarViewState(it, false)
    }
}
