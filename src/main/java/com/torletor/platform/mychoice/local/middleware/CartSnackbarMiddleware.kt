/*
 * Reacts to screen effects by showing global snackbars: one for a stamps shortage, and one for a
 * cart sync failure whose error the formatter turns into text. It reads only the action flow,
 * ignores the state flow, and never produces effects back into the pipeline.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class CartSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter
) : ActionTransformer<MyChoiceLocalEffect, MyChoiceLocalState> {

    override fun invoke(
        actions: Flow<MyChoiceLocalEffect>,
        state: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect> = actions.flatMapLatest {
        // The snackbar call runs inside the flatMapLatest transform before the empty inner flow is
        // returned, so it happens once for each matching action as it arrives.
        when (it) {
            MyChoiceLocalEffect.StampsNotEnough -> {
                globalSnackbarNotificator.showSnackbar(MainGlobalSnackBar.StampsNotEnough)
            }

            is MyChoiceLocalEffect.GoodsOperationResult -> {
                // Other goods operation results produce no snackbar; only a cart sync failure
                // carries an error to format.
                if (it.result is GoodsOperationResultEffect.CartSyncFailed) {
                    globalSnackbarNotificator.showSnackbar(
                        MainGlobalSnackBar.MainError(errorTextFormatter.getSnackbarErrorText(it.result.error)),
                    )
                }
            }

            else -> Unit
        }
        // Only shows snackbars, emits no effects of its own
        emptyFlow()
    }
}
