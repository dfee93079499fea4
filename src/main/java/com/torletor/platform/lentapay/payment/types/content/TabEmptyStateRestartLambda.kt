/*
 * Draws the empty tab state again by calling DrawTabEmptyState with the context, the feature and
 * subscription state, the callback, the description and the items captured at construction. The
 * changed argument of invoke is ignored. The stored mChanged, with its lowest bit set, goes
 * through updateChangedFlags instead.
 */
package com.torletor.platform.lentapay.payment.types.content

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem

class TabEmptyStateRestartLambda(
    val context: Context,
    val subscriptionsFeatureEnabled: Boolean,
    val subscribed: Boolean,
    val viewModel: LentaPayPaymentTypesViewModel,
    val onSubscribeClick: () -> Unit,
    val description: String?,
    val subscriptionItems: List<SubscriptionListItem>,
    val mChanged: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The description may be null and is passed on exactly as it was captured.
        DrawTabEmptyState(
            context = context,
            subscriptionsFeatureEnabled = subscriptionsFeatureEnabled,
            subscribed = subscribed,
            viewModel = viewModel,
            onSubscribeClick = onSubscribeClick,
            description = description,
            subscriptionItems = subscriptionItems,
            composer = composer,
            changed = updateChangedFlags(mChanged or 0x1)
        )
    }
}
