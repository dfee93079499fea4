/*
 * Passes both label strings to singleBannerListeners.onLabelClick; if either is null, nothing
 * happens.
 */
package com.torletor.platform.listing.android

class ItemsLambda17(private val items: ListingViewStateWithListeners.Items) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        items.singleBannerListeners?.onLabelClick?.invoke(p1, p2)
    }
}
