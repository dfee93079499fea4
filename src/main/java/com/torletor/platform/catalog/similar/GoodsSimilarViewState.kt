package com.torletor.platform.catalog.similar

import com.torletor.platform.listing.android.ListingViewState

/** Состояние вью модели для похожих товаров */
data class GoodsSimilarViewState(
    val mainGoodsViewState: MainGoodsViewState,
    val isRelated: Boolean,
    val isRelatedEmpty: Boolean,
    val isAlsoBuyEmpty: Boolean,
    val relatedListingViewState: ListingViewState.Items,
    val alsoBuyListingViewState: ListingViewState.Items
)
