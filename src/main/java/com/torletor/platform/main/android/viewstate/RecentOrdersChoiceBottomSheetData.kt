/*
 * Bundles what a bottom sheet shows: a title, recent orders as an immutable list, flags for other
 * offers and their title, an optional discount and goal, and goods that can be reviewed.
 */
package com.torletor.platform.main.android.viewstate

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.platform.goods.entity.Goods
import kotlinx.collections.immutable.ImmutableList

data class RecentOrdersChoiceBottomSheetData(
    val title: String,
    val recentOrders: ImmutableList<OrderViewState>,
    val isShowAnotherOffers: Boolean,
    val isShowAnotherOffersTitle: Boolean,
    val availableDiscount: AvailableOffer?,
    val goal: AvailableOffer?,
    val reviewableItems: List<Goods>
) {

    /**
     * Tint and background are composable lambdas, so they can only be read inside a composable
     * scope.
     */
    data class AvailableOffer(
        val title: String,
        val subTitle: String,
        @DrawableRes val icon: Int,
        val iconTint: @Composable () -> Color,
        val backgroundColor: @Composable () -> Color
    )
}
