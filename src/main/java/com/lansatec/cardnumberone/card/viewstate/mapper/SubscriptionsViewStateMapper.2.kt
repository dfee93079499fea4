package com.lansatec.cardnumberone.card.viewstate.mapper

import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.SubscriptionsState

/**
 * An empty error text means no snackbar: the caller gets null instead of a view state with blank
 * text.
 */
fun CardOneErrorTextFormatter.mapSubscriptionsSnackbar(
    state: SubscriptionsState
): CardHomeGlobalSnackbarViewState? {
    val snackbarErrorText = getSnackbarErrorText(state.error)
    return if (snackbarErrorText.isNotEmpty()) {
        CardHomeGlobalSnackbarViewState(
            snackbarErrorText,
            false
        )
    } else {
        null
    }
}
