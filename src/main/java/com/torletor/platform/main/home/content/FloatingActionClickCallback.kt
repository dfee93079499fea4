/*
 * Handles a click on the home floating action by turning its view state into HomeEffects passed to
 * send. When several states exist, it hides the tab bar and opens an order choice sheet. Otherwise
 * it branches on the action type. Some branches call send directly, while others return a list
 * that is sent in order at the end, so direct sends always come before listed ones.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource

class FloatingActionClickCallback(
    private val state: FloatingActionViewState,
    private val send: (HomeEffect) -> Unit
): () -> Unit {
    override fun invoke() {
        // This check takes priority over the action type, which is ignored when it is true.
        if (state.multipleStatesExist) {
            send.invoke(TabBarEffect.HideTabBar)
            send.invoke(BottomSheetEffect.OrderChoice)
        } else when (val type = state.floatingActionType) {
            is FloatingActionType.Goal -> {
                send.invoke(
                    NavigationEffect.ToGoalTasks(
                        GoalsAnalyticSource.MAIN_PAGE
                    )
                )
                // The effect has already been sent, so nothing is left for the final loop.
                emptyList()
            }

            is FloatingActionType.ReviewableItems -> {
                send.invoke(TabBarEffect.HideTabBar)
                send.invoke(ReviewableItemsEffect.ReviewItemsLoad(ReviewSource.MAIN_PAGE))
                emptyList()
            }

            is FloatingActionType.AvailableDiscounts -> {
                // isAuthorized is compared with true, so a null value counts as not authenticated.
                val isAuthenticated = state.isAuthorized == true
                // These are sent in this order: the press analytics, then either the discounts
                // screen or auth, then the new users offer analytics.
                listOf(
                    AnalyticsEffect.AvailableDiscountPressed(isAuthenticated),
                    if (isAuthenticated) NavigationEffect.OpenAvailableDiscounts else NavigationEffect.ToAuth,
                    AnalyticsEffect.NewUsersOfferPressed()
                )
            }

            is FloatingActionType.OrderStatus -> {
                val orderInfo = type
                // A single order without reviewable items may open its detail directly. Every
                // other order case takes the same path as a click on the orders action.
                if (orderInfo.isSingleOrder && !orderInfo.isReviewableItemsAvailable) {
                    // Without expQrCode, the orders effects are sent at once, and only the
                    // analytics effect below remains in the list.
                    val navigationEffect = if (orderInfo.expQrCode) {
                        NavigationEffect.ToOrderDetail(orderInfo.orderId)
                    } else {
                        send.invoke(HomeEffect.OrdersFloatingActionClick)
                        send.invoke(TabBarEffect.HideTabBar)
                        null
                    }
                    // listOfNotNull drops the null navigation, so the analytics effect is sent on
                    // both paths.
                    listOfNotNull(
                        navigationEffect,
                        AnalyticsEffect.OrderStatusPressed(OrdersStatusAnalyticsSource.MAIN_PAGE)
                    )
                } else {
                    send.invoke(HomeEffect.OrdersFloatingActionClick)
                    send.invoke(TabBarEffect.HideTabBar)
                    emptyList()
                }
            }

            // With no action type, nothing is sent.
            null -> emptyList()
        }.forEach { send.invoke(it) }
    }
}
