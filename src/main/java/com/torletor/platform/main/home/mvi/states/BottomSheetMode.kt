/*
 * Lists the contents the home bottom sheet can show, as a sealed set that a when can match
 * exhaustively. The review skeleton is set by the load effect and is then replaced by ReviewItems
 * with the resolved source.
 */
package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.receivemethod.entity.MarketType

sealed interface BottomSheetMode {
    data class InfoModal(
        val title: String?,
        val message: String?,
    ) : BottomSheetMode

    data class CartChange(
        val checked: Boolean,
        val selectedType: String,
        val marketType: MarketType?,
        val isLoadingData: Boolean,
    ) : BottomSheetMode

    data object MissionsChoice : BottomSheetMode

    data object RecentOrderChoice : BottomSheetMode

    data class ReviewItemsSkeleton(val source: ReviewSource) : BottomSheetMode

    data class ReviewItems(val source: ReviewSource) : BottomSheetMode
}
