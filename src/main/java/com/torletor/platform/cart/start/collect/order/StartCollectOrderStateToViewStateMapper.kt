/*
 * Turns the screen's MVI state into what the view renders: error text for the message and
 * description, plus a loading flag. Only an ApiErrorNew that is not an order-edit-not-allowed
 * error supplies text; any other error yields none.
 */
package com.torletor.platform.cart.start.collect.order

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.android.isOrderEditNotAllowedError
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderState

class StartCollectOrderStateToViewStateMapper : (StartCollectOrderState) -> StartCollectOrderViewState {

    override fun invoke(state: StartCollectOrderState): StartCollectOrderViewState {

        val isDismissRequested = state.isDismissRequested
        val baseNetworkError = state.baseNetworkError
        val cancelInProgress = state.isCancelInProgress

        // A null error compares as false here, so having no error never blocks text.
        val isOrderEditNotAllowed = baseNetworkError?.isOrderEditNotAllowedError() == true

        // The API error text is not shown when the order edit itself is not allowed
        val apiError: ApiErrorNew? = when {
            isOrderEditNotAllowed -> null
            baseNetworkError is ApiErrorNew -> baseNetworkError
            else -> null
        }

        // Blank strings become null, so the view sees a single "no text" value; for example, a
        // description of "  " maps to null.
        val description = apiError?.description?.takeIf { it.isNotBlank() }
        val rawMessage = apiError?.message
        val message = rawMessage?.takeIf { it.isNotBlank() }

        // Loading stays true once dismiss is requested, so after CancelEditOrderFinished (cancel
        // false, dismiss true) the loader keeps showing.
        return StartCollectOrderViewState(
            message = message,
            description = description,
            isLoading = cancelInProgress || isDismissRequested,
            isDismissRequested = isDismissRequested,
        )
    }
}
