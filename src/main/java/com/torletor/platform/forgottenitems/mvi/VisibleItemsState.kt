/*
 * Wraps a map from string keys to visibility analytics entries.
 */
package com.torletor.platform.forgottenitems.mvi

import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

data class VisibleItemsState(
    val items: Map<String, VisibleAnalytics>,
)
