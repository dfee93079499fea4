/*
 * Calls DrawSubscriptions again with the captured items, flags, callback and view model, using
 * whatever composer is passed in. Its body matches SubscriptionsRestartLambda field for field. Any
 * change to the parameters of DrawSubscriptions has to be made in both.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem

class SubscriptionsRestartLambdaAlt(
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
        // Setting the lowest bit with mChanged or 0x1 works whatever mChanged holds; for example,
        // 0x10 becomes 0x11 before updateChangedFlags changes it.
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
