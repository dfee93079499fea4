/*
 * Reports whether bonus payment is allowed, based on the current pay strategy and the card list's
 * selection modes.
 */
package spay.payment

import spay.sdk.api.SPaymentTool
import spay.sdk.domain.model.PayStrategy

class IsBonusPaymentAllowed(
    private val host: ComponentScope,
    private val config: CardListViewModel,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val paymentViewModel = host as PaymentViewModel
        val payStrategy = paymentViewModel.payStrategy.value
        // Because && binds tighter than ||, a payment-accounts tool allows it regardless of
        // strategy or modes.
        return payStrategy == PayStrategy.PayWithBonuses && hasMode(config.selectionModes, SelectionMode.ONE_OF)
                || paymentViewModel.payStrategy.value.toolType === SPaymentTool.PAYMENT_ACCOUNTS
    }
}
