/*
 * Callback holder; receives the placeholder type when its button is clicked.
 */
package com.torletor.platform.listing.android

class PlaceholderListeners(
    val onPlaceholderButtonClick: (ListingViewState.Placeholder.Type) -> Unit
)
