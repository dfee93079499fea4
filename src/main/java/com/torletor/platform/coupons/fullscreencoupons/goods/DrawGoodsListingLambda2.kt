/*
 * A callback taking a Placeholder.Type that ignores its argument, so calling it has no effect.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.listing.android.ListingViewState

internal class DrawGoodsListingLambda2 : Function1<ListingViewState.Placeholder.Type, Unit> {
    override fun invoke(value: ListingViewState.Placeholder.Type) {
    }
}
