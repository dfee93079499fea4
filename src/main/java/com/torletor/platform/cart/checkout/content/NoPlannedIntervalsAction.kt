/*
 * Does the same as the no-intervals action but reads its message from the no-planned-intervals
 * body: sets AGGRY, sends a snackbar if the message is not blank, then exits.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.entity.analytics.ClosedBy

private class NoPlannedIntervalsAction(
    private val state: MutableState<ClosedBy?>,
    private val body: CheckoutViewStateOld.BottomSheetViewState.Body,
    private val function: (CheckoutEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        state.value = ClosedBy.AGGRY
        // The body must be the NoPlannedIntervals variant; any other body fails this cast after
        // the state is already set.
        val snackMessage = (body as CheckoutViewStateOld.BottomSheetViewState.Body.NoPlannedIntervals).snackMessage
        if (snackMessage.isNotBlank()) {
            // The message goes through the same NoIntervals snackbar effect used when there are no
            // intervals.
            function(CheckoutEffect.SnackBar.NoIntervals(snackMessage))
        }
        function(CheckoutEffect.Navigation.Exit)
    }
}
