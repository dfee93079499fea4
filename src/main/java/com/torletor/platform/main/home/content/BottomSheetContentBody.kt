/*
 * Maps the current home bottom-sheet state to the composable body shown inside the sheet's column.
 * Each state variant picks one content composable and turns its callbacks into HomeEffect values,
 * so user actions reach the home screen as effects. Besides effect, goToServices is the only
 * outward callback: the info modal, the repeat-order action and the mission confirm button all use
 * it. The missions variant takes its tabs from the separately passed
 * deliveryMissionsBottomSheetViewState, not from the sheet state.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.ui.bottomsheet.RecentOrderChoice
import com.torletor.platform.main.android.ui.bottomsheet.ReviewItemsBottomSheetContent
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource
import kotlinx.collections.immutable.toImmutableList

/**
 * Returns a ColumnScope content lambda rather than composing at once. The when inside runs each
 * time the lambda composes, using the states captured when this function was called.
 */
fun bottomSheetContent(
    viewState: HomeViewState.BottomSheetViewState,
    effect: (HomeEffect) -> Unit,
    goToServices: () -> Unit,
    deliveryMissionsBottomSheetViewState: HomeViewState.BottomSheetDeliveryMissionsViewState
): @Composable ColumnScope.() -> Unit = {
    when (viewState) {
        is HomeViewState.BottomSheetViewState.ReviewItems -> {
            // Each star rating is reported together with the source stored in the review data.
            ReviewItemsBottomSheetContent(
                data = viewState.data,
                showParts = viewState.isNewPriceDesign,
                onRate = { goods, rate ->
                    effect(
                        ReviewableItemsEffect.StarsRateChanged(
                            goods = goods,
                            rating = rate,
                            source = viewState.data.source
                        )
                    )
                }
            )
        }

        is HomeViewState.BottomSheetViewState.RecentOrdersChoice -> {
            // Reported once when the sheet with reviewable items is shown.
            LaunchedEffect(key1 = true) {
                // The event is sent only when reviewable items exist. Because the key is constant,
                // it fires again only if this branch leaves composition and comes back.
                if (viewState.data.reviewableItems.isNotEmpty()) {
                    effect(AnalyticsEffect.ReviewableItemsWidgetShown(ReviewSource.MODAL_MAIN_PAGE))
                }
            }
            // An order click sends the analytics event before the navigation effect.
            RecentOrderChoice(
                data = viewState.data,
                onRecentOrderClick = { orderId ->
                    effect(AnalyticsEffect.OrderStatusPressed(OrdersStatusAnalyticsSource.MAIN_PAGE_ORDER_LIST))
                    effect(NavigationEffect.ToOrderDetail(orderId))
                },
                onDiscountClick = { effect(NavigationEffect.OpenAvailableDiscounts) },
                onGoalClick = { effect(NavigationEffect.ToGoalTasks(GoalsAnalyticSource.MODAL)) },
                onReviewableClick = { effect(ReviewableItemsEffect.ReviewItemsLoad(ReviewSource.MODAL_MAIN_PAGE)) },
                onGoalShown = { effect(AnalyticsEffect.GoalsShown(GoalsAnalyticSource.MODAL)) },
                onRepeatOrderClick = goToServices
            )
        }

        is HomeViewState.BottomSheetViewState.InfoModal -> {
            InfoModal(viewState, goToServices)
        }

        is HomeViewState.BottomSheetViewState.MissionsChoice -> {
            // The tabs come from the missions state rather than from viewState, which carries no
            // tab data here.
            val tabs = deliveryMissionsBottomSheetViewState.tabs
            MissionsBottomSheet(
                tabs.toImmutableList(),
                effect,
                onClick = {
                    val type =
                        deliveryMissionsBottomSheetViewState.tabs.firstOrNull { it.isSelected }?.type
                    type?.let {
                        // The first tab marked selected is the one requested. If no tab is
                        // selected, no change effect is sent, yet goToServices still runs.
                        // skipCartChangeCheck is false, so the cart check is not skipped.
                        effect(
                            DeliveryMissionEffect.ActionToChangeMission(
                                selectedType = it,
                                skipCartChangeCheck = false
                            )
                        )
                    }
                    goToServices()
                }
            )
        }

        is HomeViewState.BottomSheetViewState.CartChange -> {
            // The cart-change body gets the effect callback along with this state's change data.
            CartChangeContent(effect, viewState.changeCartData)
        }

        // An empty state draws nothing inside the sheet.
        HomeViewState.BottomSheetViewState.Empty -> {}
    }
}
