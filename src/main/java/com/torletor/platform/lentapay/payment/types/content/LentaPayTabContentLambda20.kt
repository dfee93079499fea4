/*
 * Draws the add-new-subscription item in a lazy list. It passes along the enabled flag and the
 * subscription data, together with a click handler built from the view model and the notifications
 * check.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState

internal class LentaPayTabContentLambda20(
    private val isEnabled: Boolean,
    private val subscription: LentaPayTabViewState.NewSubscription,
    private val areNotificationsAllowed: () -> Boolean,
    private val model: LentaPayPaymentTypesViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The click handler is kept while the check and the view model stay the same.
        val onClick = remember(areNotificationsAllowed, model) {
            // The handler calls areNotificationsAllowed at click time, not during composition, so
            // it sees whatever that function returns at the moment of the click.
            LentaPayTabContentLambda22(model, areNotificationsAllowed)
        }
        DrawAddNewSubscriptionItem(
            isEnabled,
            subscription,
            addNewSubscribtionClicked = onClick,
        )
    }
}
