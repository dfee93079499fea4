/*
 * Fills a lazy list with the subscription section in a fixed order: a header, a placeholder, one
 * row for each subscription, a footer, and a bottom item. The subscription rows get their keys
 * from SubscriptionKey through ItemKeyAt and their content types from NoItemKey. Each row is drawn
 * by a new SubscriptionItemContent that is given the current composer and zero flags, so it works
 * out the scope and index flags on its own.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem
import com.torletor.uikit.extensions.DoubleClickChecker

class SubscriptionsListBuilder(
    val items: List<SubscriptionListItem>,
    val needSignSalesAgreementCheckout: Boolean,
    val subscriptionActive: Boolean,
    val showCheckout: Boolean,
    val viewModel: LentaPayPaymentTypesViewModel,
    val doubleClickChecker: DoubleClickChecker,
    val newSubscription: LentaPayTabViewState.NewSubscription,
    val onClick: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SubscriptionsHeaderItem(
                needSignSalesAgreementCheckout,
                subscriptionActive,
                showCheckout,
                viewModel
            )
        }
        scope.item { SubscriptionsPlaceholder() }
        // One key function is made on each call and is shared by every row through ItemKeyAt.
        val key = SubscriptionKey()
        // When items is empty, no subscription rows are added, but the header, placeholder, footer
        // and bottom items still appear.
        scope.items(
            count = items.size,
            key = ItemKeyAt(key, items),
            contentType = ItemContentTypeAt(NoItemKey, items)
        ) { index ->
            SubscriptionItemContent(
                items, doubleClickChecker, viewModel
            ).invoke(this, index, currentComposer, 0)
        }
        scope.item {
            SubscriptionsFooterItem(showCheckout, newSubscription, onClick, viewModel)
        }
        scope.item { SubscriptionsBottomItem(viewModel) }
    }
}
