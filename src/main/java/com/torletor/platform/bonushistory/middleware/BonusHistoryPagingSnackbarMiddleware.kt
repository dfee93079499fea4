/*
 * Each NextPageFailed effect that carries an error is mapped to the Android error type, turned
 * into text by the formatter and shown as a PagingError snackbar. Other effects cause no call.
 */
package com.torletor.platform.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.platform.bonushistory.BonusHistoryErrorTextFormatter
import com.torletor.platform.bonushistory.BonusHistoryGlobalSnackbar
import com.torletor.platform.bonushistory.mapper.toAndroidError
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Side-effect-only middleware: surfaces [BonusHistoryEffect.Output.NextPageFailed]
 * as a global snackbar.
 */
fun bonusHistoryPagingSnackbarMiddleware(
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    errorTextFormatter: BonusHistoryErrorTextFormatter,
) = { effects: Flow<BonusHistoryEffect>, _: Flow<*> ->
    effects.onEach { effect ->
        if (effect is BonusHistoryEffect.Output.NextPageFailed) {
            val error = effect.error
            // A failure with a null error shows no snackbar at all.
            if (error != null) {
                // An error whose kind has ordinal 3 becomes SOCKET_TIMEOUT, so the formatter can
                // pick timeout text instead of the generic one.
                val androidError = error.toAndroidError()
                val text = errorTextFormatter.getSnackbarErrorText(androidError)
                globalSnackbarNotificator.showSnackbar(BonusHistoryGlobalSnackbar.PagingError(text), null)
            }
        }
    }.emptyFlatMap<BonusHistoryEffect, BonusHistoryEffect>()
}
