/*
 * Recommendation state for the listing: a loading flag, the add-to-cart and on-screen counts, the
 * last added goods id, a show flag, the goods and the selection id.
 */
package com.torletor.platform.listing.android.mvi

import com.torletor.platform.favorites.GoodsWithAnimation

data class ListingRecommendationsState(
    val isLoading: Boolean,
    val totalSuccessAddToCartCount: Int,
    val inScreenShownCount: Int,
    val lastAddedGoodsId: String?,
    val isNeedToShow: Boolean,
    val goods: List<GoodsWithAnimation>,
    val selectionId: Int?,
) {
    /**
     * Empty starting state: nothing is loading or shown, both counts are zero, and there are no
     * goods or ids.
     */
    constructor() : this(
        isLoading = false,
        totalSuccessAddToCartCount = 0,
        inScreenShownCount = 0,
        lastAddedGoodsId = null,
        isNeedToShow = false,
        goods = listOf(),
        selectionId = null,
    )
}
