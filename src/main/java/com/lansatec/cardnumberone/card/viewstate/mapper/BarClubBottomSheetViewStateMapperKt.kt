/*
 * Wraps the formatter's error text for the bar club bottom sheet in a failure snackbar; takeIf
 * turns an empty string into null, so no snackbar is built for an empty message.
 */
@file:JvmName("BarClubBottomSheetViewStateMapperKt")

package com.lansatec.cardnumberone.card.viewstate.mapper

import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.BarClubBottomSheetState

internal fun mapBarClubBottomSheetSnackbar(
    errorMapper: CardOneErrorTextFormatter,
    state: BarClubBottomSheetState
): CardHomeGlobalSnackbarViewState? {
    return errorMapper.getSnackbarErrorText(state.error)
        .takeIf { it.isNotEmpty() }
        ?.let { error ->
            CardHomeGlobalSnackbarViewState(
                text = error,
                isSuccess = false
            )
        }
}
