/*
 * Handles a tap on one subscription row, sharing a DoubleClickChecker with the other rows so that
 * taps coming too close together are dropped. A tap is accepted only when more than the checker's
 * delay has passed since the last accepted tap, and the checker's timestamp is then updated. For
 * an item that is not already selected, the tap logs the change-subscription analytics event and
 * sends a Show effect with the item's id.
 */
package com.torletor.platform.lentapay.payment.types.content

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect.ChangeSubscriptionDialog.Show
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem
import com.torletor.uikit.extensions.DoubleClickChecker

class SubscriptionClickAction(
    val doubleClickChecker: DoubleClickChecker,
    val item: SubscriptionListItem,
    val viewModel: LentaPayPaymentTypesViewModel,
) : () -> Unit {
    override fun invoke() {
        // Ignore clicks that come sooner than the checker's delay after the last accepted one
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - doubleClickChecker.lastClickTimestamp > doubleClickChecker.delay) {
            doubleClickChecker.lastClickTimestamp = currentTimeMillis
            // A tap on the selected item still counts as accepted and moves the timestamp, so it
            // also holds back a quick tap on another row.
            if (!item.isSelected) {
                viewModel.analytics.getPaymentTypesAnalytics().changeSubscription()

                viewModel.interactor.effect(
                    Show(
                        item.id
                    )
                )
            }
        }
    }
}
