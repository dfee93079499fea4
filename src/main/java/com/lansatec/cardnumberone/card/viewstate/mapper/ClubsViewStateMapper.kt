package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context

import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.ClubsState
import com.icemobile.lenta.prod.R

fun mapClubsSnackbar(
    context: Context,
    formatter: CardOneErrorTextFormatter,
    state: ClubsState
): CardHomeGlobalSnackbarViewState? {
    // The invalid discovery URL message wins over any error in the state.
    val barClubBottomSheetHomeSnackbar: String? = when {
        state.showSnackbarByDiscoveryUrlInvalid -> {
            context.getString(R.string.discovery_url_invalid)
        }
        else -> {
            formatter.getSnackbarErrorText(state.error)
        }
    }
    // Null or empty text means no snackbar. Club snackbars never block.
    return (barClubBottomSheetHomeSnackbar?.takeIf { it.isNotEmpty() })?.let {
        CardHomeGlobalSnackbarViewState(
            text = it,
            isBlocking = false
        )
    }
}
