/*
 * Turns a (paymentService, paymentMethod) pair into a ShowChangeAccountDialog effect on the view
 * model; a null paymentMethod is passed through as is.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

internal class ChangeAccountDialogAction(
    private val model: BuySubscriptionViewModel
) : (String, String?) -> Unit {

    override fun invoke(paymentService: String, paymentMethod: String?) {
        model.effect(
            BuySubscriptionEffect.Dialog.ShowChangeAccountDialog(
                paymentService,
                paymentMethod
            )
        )
    }
}
