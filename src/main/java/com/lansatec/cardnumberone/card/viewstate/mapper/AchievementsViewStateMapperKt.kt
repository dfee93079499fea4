/*
 * Builds the achievements snackbar as a failure message, or returns null when there is no text to
 * show.
 */
@file:JvmName("AchievementsViewStateMapperKt")

package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.AchievementsState
import com.icemobile.lenta.prod.R

internal fun mapAchievementsSnackbar(
    context: Context,
    errorMapper: CardOneErrorTextFormatter,
    state: AchievementsState
): CardHomeGlobalSnackbarViewState? {
    // The cashback-unavailable flag takes precedence, so state.error is formatted only when that
    // flag is off.
    val error = if (state.showCashbackNotAvailableError) {
        context.getString(R.string.drop_loyaltylk_deeplink_1)
    } else {
        errorMapper.getSnackbarErrorText(state.error)
    }
    // An empty string from either source means no snackbar.
    return if (error.isNotEmpty()) {
        CardHomeGlobalSnackbarViewState(
            text = error,
            isSuccess = false
        )
    } else {
        null
    }
}
