/*
 * Wraps a string-keyed map of visibility analytics as one state value.
 */
package com.torletor.platform.catalog.similar.mvi

import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

data class VisibleItemsState(
    val items: Map<String, VisibleAnalytics>,
)
