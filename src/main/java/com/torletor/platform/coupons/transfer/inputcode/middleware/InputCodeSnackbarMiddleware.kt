/*
 * Shows a global error snackbar when requesting or verifying a code fails, and emits nothing
 * downstream. The flow builder collects the upstream effects for as long as the returned flow is
 * collected. The state flow is never read.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.torletor.platform.coupons.CouponsGlobalSnackbar
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

internal class InputCodeSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<InputCodeEffect>, Flow<Unit>) -> Flow<Unit> {

    override fun invoke(
        upstream: Flow<InputCodeEffect>,
        state: Flow<Unit>
    ): Flow<Unit> = flow {
        // The filter passes every element because the upstream is already typed as
        // InputCodeEffect. All other effects skip both branches.
        upstream.filterIsInstance<InputCodeEffect>().collect { effect ->
            if (effect is InputCodeEffect.CodeInput.Failed) {
                // The error goes to the formatter as it is, even when null; the analytics
                // middleware skips null errors instead.
                globalSnackbarNotificator.showSnackbar(
                    CouponsGlobalSnackbar.CouponsCommonError(
                        errorTextFormatter.getSnackbarErrorText(effect.error)
                    ),
                    null
                )
            } else if (effect is InputCodeEffect.RequestCode.Failed) {
                globalSnackbarNotificator.showSnackbar(
                    CouponsGlobalSnackbar.CouponsCommonError(
                        errorTextFormatter.getSnackbarErrorText(effect.error)
                    ),
                    null
                )
            }
        }
    }
}
