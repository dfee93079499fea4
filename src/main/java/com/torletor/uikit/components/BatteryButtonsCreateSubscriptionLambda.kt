/*
 * Click handler that checks the notification callback on every click. It sends the
 * create-subscription start effect when the callback returns true.
 */
package com.torletor.uikit.components

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect

internal class BatteryButtonsCreateSubscriptionLambda(
    private val paymentTypesViewModel: LentaPayPaymentTypesViewModel,
    private val notificationsIsAllow: () -> Boolean,
) : Function0<Unit> {
    override operator fun invoke() {
        if (notificationsIsAllow()) {
            paymentTypesViewModel.effect(LentaPayTabEffect.CreateSubscription.Start)
        } else {
            // Otherwise the notifications-dialog effect goes through the interactor, not through
            // the view model's own effect call.
            paymentTypesViewModel.interactor.effect(LentaPayTabEffect.NotificationsAllowDialog.Show)
        }
    }
}
