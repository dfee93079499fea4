/*
 * Composable holder that picks one of two UI pieces from an integer variant, keeping subject and
 * callback untyped so a single class serves both branches.
 */
package com.torletor.platform.catalog.filters.ui

import lansatec.subscriptions.subscriptions.delegates.listing.Button
import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

/**
 * Recomposition entry that draws either the filters app bar (variant 0)
 * or a subscription button (any other variant).
 */
internal class AppBarOrSubscriptionButton(private val subject: Any, private val callback: Any, private val variant: Int) {
    @Composable
    operator fun invoke() {
        // The caller must pair the variant with matching arguments: a filters view state and
        // intent callback for 0, a button type and no-argument callback for anything else, because
        // each branch casts them.
        when (variant) {
            0 -> {
                AppBar(subject as GoodsFiltersViewState, callback as (GoodsFiltersIntent) -> Unit)
            }
            else -> {
                Button(subject as ExtraParams.ButtonType, callback as () -> Unit)
            }
        }
    }
}
