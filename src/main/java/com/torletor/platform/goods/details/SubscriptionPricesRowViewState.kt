/*
 * Groups immutable price rows with a flag for subscriber status.
 */
package com.torletor.platform.goods.details

import kotlinx.collections.immutable.ImmutableList

data class SubscriptionPricesRowViewState(
    val subscriptionPricesRows: ImmutableList<SubscriptionPricesRow>,
    val isSubscriber: Boolean
)
