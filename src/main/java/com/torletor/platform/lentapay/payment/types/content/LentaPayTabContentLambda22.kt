/*
 * Serves as the click handler for adding a subscription, choosing between two effects on every
 * call.
 */
package com.torletor.platform.lentapay.payment.types.content

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect

internal class LentaPayTabContentLambda22(
    private val model: LentaPayPaymentTypesViewModel,
    private val areNotificationsAllowed: () -> Boolean,
) : Function0<Unit> {
    // Starts a new subscription, or asks to allow notifications first.
    override fun invoke() {
        // On true, creation starts through the view model's own effect method. On false, the
        // dialog effect is sent through the view model's interactor instead.
        if (areNotificationsAllowed()) {
            model.effect(LentaPayTabEffect.CreateSubscription.Start)
        } else {
            model
                .interactor
                .effect(LentaPayTabEffect.NotificationsAllowDialog.Show)
        }
    }
}
