package com.torletor.kmp.listing.middleware.analytics

import com.torletor.kmp.listing.data.VisibleAnalytics

// The last constructor argument is accepted but not stored.
internal class SendVisibleItemsAnalyticsAdapter<Effect, State, FilteredEffect : Effect>(
    val effectFilter: (Effect) -> FilteredEffect?,
    val visibleItems: (State) -> List<VisibleAnalytics>?,
    val event: (VisibleAnalytics, FilteredEffect) -> Unit,
    getVisibleAnalytics: (Effect) -> List<VisibleAnalytics>?,
)
