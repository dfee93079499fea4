/*
 * Restart block for the app bar actions of the subscription payment method screen: invoking it
 * re-runs AppBarActions with the view state and two callbacks captured at construction, using the
 * composer it is given.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import lansatec.subscriptions.subscriptionpaymentmethod.content.AppBarActions
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState

/**
 * Recomposes the app bar actions of the subscription payment method screen.
 */
internal class FilterParametersScreenContentAppBarActionsLambda1(
    private val state: SubscriptionPaymentMethodViewState,
    private val function: () -> Unit,
    private val function1: () -> Unit
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used; the flags passed on are always
        // updateChangedFlags(1), so the call does not depend on what the caller passes.
        AppBarActions(state, function, function1, composer, updateChangedFlags(1))
    }
}
