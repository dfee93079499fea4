/*
 * Carries everything the forgotten-items screen renders: loading flags, the UI config, the
 * formatted cart total, and both the compact list and the listing view of the goods. compactItems
 * is empty unless the redesign UI is on and loading has finished.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.listing.android.ListingViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

internal data class ForgottenItemsViewState(
    val isLoading: Boolean,
    val isFallbackInProgress: Boolean,
    val isCheckoutLoading: Boolean,
    val hasAddedFromSelection: Boolean,
    val isAdult: Boolean,
    val uiConfig: ForgottenItemsUiConfig,
    val cartTotalText: String,
    val compactItems: ImmutableList<VerticalProductPreviewData>,
    val listingViewState: ListingViewState.Items,
)
