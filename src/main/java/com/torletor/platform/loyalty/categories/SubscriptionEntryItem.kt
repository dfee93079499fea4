/*
 * List item that places the caller's subscription entry composable into
 * CategoriesSubscriptionEntrySlot.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable

@Composable
internal fun SubscriptionEntryItem(
    subscriptionEntry: @Composable () -> Unit
) {
    CategoriesSubscriptionEntrySlot(subscriptionEntry)
}
