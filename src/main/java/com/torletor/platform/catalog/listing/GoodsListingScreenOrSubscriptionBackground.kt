/*
 * Chooses the screen content from the runtime type of the given view model: either the goods
 * listing screen or the subscriptions info content over the default background.
 */
package com.torletor.platform.catalog.listing

import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoContent
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoViewModel

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

import com.lansatec.core.ui.components.DefaultApplicationBackground

class GoodsListingScreenOrSubscriptionBackground(
    private val model: ViewModel
) {
    @Composable
    fun contentDefinition() {
        // Only the subscription branch is wrapped in the background here. Any other ViewModel type
        // renders nothing.
        when (model) {
            is GoodsListingViewModel -> GoodsListingScreenContent(model)
            is SubscriptionsLentaPayInfoViewModel -> DefaultApplicationBackground {
                SubscriptionsLentaPayInfoContent(model)
            }
        }
    }
}
