/*
 * Turns effects from the all-comments screen into global snackbars. Cart sync failures and error
 * reports show formatted error text, stamp errors show a not-enough-stamps notice, and any other
 * received snackbar effect shows a report-sent notice. Only the effect flow is read, and the state
 * flow is not used.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

class CommentsAllSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ErrorTextFormatter
) : Middleware<CommentsAllLocalEffect, CommentsAllLocalState> {

    // Only shows snackbars as a side effect; the resulting flow never emits.
    override fun invoke(
        effectFlow: Flow<CommentsAllLocalEffect>,
        actionFlow: Flow<CommentsAllLocalState>
    ) = flow<Nothing> {
        // Effects are handled one at a time, in the order they arrive. The collection lasts as
        // long as the effect flow does.
        effectFlow.filterIsInstance<CommentsAllLocalEffect>()
            .collect { effect ->
                when (effect) {
                    is CommentsAllLocalEffect.GoodsOperationResult -> {
                        // Only a failed cart sync leads to a snackbar here. Every other operation
                        // result is dropped without a message.
                        when (val result = effect.result) {
                            is GoodsOperationResultEffect.CartSyncFailed -> {
                                val errorText = errorTextFormatter.getSnackbarErrorText(result.throwable)
                                globalSnackbarNotificator.showSnackbar(
                                    GoodsGlobalSnackbar.SnackbarError(
                                        text = errorText,
                                    )
                                )
                            }
                            else -> Unit
                        }
                    }
                    is CommentsAllLocalEffect.GoodsOperation.StampsError -> {
                        globalSnackbarNotificator.showSnackbar(
                            GoodsGlobalSnackbar.StampsNotEnough
                        )
                    }
                    is CommentsAllLocalEffect.SnackbarReceived -> {
                        // Both conditions must hold. For example, isError true with a null
                        // throwable, or a throwable with isError false, falls through to the
                        // report-sent snackbar rather than an error.
                        if (effect.isError && effect.throwable != null) {
                            globalSnackbarNotificator.showSnackbar(
                                GoodsGlobalSnackbar.SnackbarError(
                                    text = errorTextFormatter.getSnackbarErrorText(effect.throwable),
                                )
                            )
                        } else {
                            // This branch also covers an error flagged without a throwable, since
                            // no error text could be formatted for it.
                            globalSnackbarNotificator.showSnackbar(GoodsGlobalSnackbar.ReportSended)
                        }
                    }
                    else -> Unit
                }
            }
    }
}
