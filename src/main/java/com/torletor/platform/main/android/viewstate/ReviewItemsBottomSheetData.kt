/*
 * Holds a review bottom sheet's state: a title, a loading flag, goods each paired with its price
 * view state, the review source, and star-rating state.
 */
package com.torletor.platform.main.android.viewstate

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.entity.Goods

data class ReviewItemsBottomSheetData(
    val title: String,
    val isLoading: Boolean = false,
    val reviewItems: List<Pair<Goods, GoodsPricesViewState>> = emptyList(),
    val source: ReviewSource,
    val ratingStarsData: RatingStarsData
)
