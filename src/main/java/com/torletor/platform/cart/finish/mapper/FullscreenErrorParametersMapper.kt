/*
 * Builds fullscreen error parameters for edit-order mode from the failed-effect errors, returning
 * null in any other mode or when neither error is set. A plain Throwable takes precedence over a
 * BaseNetworkError. The button uses the update string, and it shows loading while any edit-order
 * loading is active.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.lansatec.core.error.errors.BaseNetworkError
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.orDefault
import com.torletor.uikit.components.FullscreenErrorParameters

class FullscreenErrorParametersMapper(
    private val context: Context,
    private val errorFormatter: CartErrorTextFormatter,
) : (CartFinishState) -> FullscreenErrorParameters? {

    override fun invoke(
        state: CartFinishState,
    ): FullscreenErrorParameters? {
        // The mode is resolved through `orDefault`, and any mode other than `EditOrder` falls
        // through to the final null.
        val mode = state.cartMode.orDefault()
        if (mode is CartMode.EditOrder) {
            val baseError: Throwable? = state.failedEffectError?.throwable
            val baseNetworkError: BaseNetworkError? = state.failedEffectErrorNew?.baseNetworkError
            if (baseError == null && baseNetworkError == null) {
                return null
            }
            val title: String
            val subtitle: String
            // When both errors are present, the Throwable is used and the network error is
            // ignored.
            if (baseError != null) {
                title = errorFormatter.getFullscreenErrorTitle(baseError)
                subtitle = errorFormatter.getFullscreenErrorSubtitle(baseError)
            } else {
                // The `!!` holds because the early return above excludes the case where both are
                // null.
                title = errorFormatter.getFullscreenErrorTitle(baseNetworkError!!)
                subtitle = errorFormatter.getFullscreenErrorSubtitle(baseNetworkError)
            }
            return FullscreenErrorParameters(
                errorTitle = title,
                errorSubtitle = subtitle,
                buttonText = context.getString(R.string.lp_cart_update),
                isLoading = state.editOrderActiveLoadings.isNotEmpty(),
            )
        }
        return null
    }
}
