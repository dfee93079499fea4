/*
 * Draws the subscriptions block again by calling DrawSubscriptions with the arguments captured
 * when this object was made, together with the composer it is given. The changed parameter of
 * invoke is not used. Instead, the stored mChanged has its lowest bit set and is passed through
 * updateChangedFlags.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem

class SubscriptionsRestartLambda(
    val items: List<SubscriptionListItem>,
    val needSignSalesAgreementCheckout: Boolean,
    val needLinkCards: Boolean,
    val showSubscriptionButton: Boolean,
    val subscriptionEnabled: Boolean,
    val newSubscription: LentaPayTabViewState.NewSubscription,
    val subscriptionVisible: Boolean,
    val onClick: () -> Unit,
    val viewModel: LentaPayPaymentTypesViewModel,
    val mChanged: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Every argument is fixed at construction, so each rerun of the same instance draws from
        // the same captured values.
        DrawSubscriptions(
            items = items,
            needSignSalesAgreementCheckout = needSignSalesAgreementCheckout,
            needLinkCards = needLinkCards,
            showSubscriptionButton = showSubscriptionButton,
            subscriptionEnabled = subscriptionEnabled,
            newSubscription = newSubscription,
            subscriptionVisible = subscriptionVisible,
            onClick = onClick,
            viewModel = viewModel,
            composer = composer,
            changed = updateChangedFlags(mChanged or 0x1)
        )
    }
}
