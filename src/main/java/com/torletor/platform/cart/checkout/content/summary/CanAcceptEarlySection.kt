/*
 * Shows the "accept delivery early" toggle for the new timing-interval state when it is marked
 * visible. Each user change sends an analytics effect and then a state-change effect through
 * onEffect, and a show-analytics event fires once when the toggle enters composition.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.common.content.CanAcceptDeliveryEarlyToggle

@Composable
internal fun CanAcceptEarlySection(
    state: CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState,
    onEffect: (CheckoutEffect) -> Unit,
) {
    // Returning early here also stops the show-analytics effect below from firing while the toggle
    // is hidden.
    if (!state.isCanAcceptEarlyVisible) return
    CanAcceptDeliveryEarlyToggle(
        checked = state.isCanAcceptEarlyEnabled,
        onCheckedChange = remember(onEffect) {
            { isAccepted: Boolean ->
                onEffect(CheckoutEffect.Analytics.CanAcceptEarlyPressed(isAccepted))
                // The analytics effect is always sent before the state change, so it reports the
                // value the user picked.
                onEffect(CheckoutEffect.CanAcceptEarly.ChangedByUser(isAccepted))
            }
        },
    )
    // The constant key makes this run once per entry into composition, with the enabled value at
    // that moment, and not again on recomposition.
    LaunchedEffect(true) {
        onEffect(CheckoutEffect.Analytics.CanAcceptEarlyShow(state.isCanAcceptEarlyEnabled))
    }
}
