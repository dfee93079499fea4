/*
 * Turns each orders floating-action click into one effect chosen from the current home state:
 * navigation to a single order's detail, or the order-choice bottom sheet.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Откроет конкретный заказ если там единственный и нет товаров для отзыва, в других случаях покажет окно со списком заказов
 */
internal class RecentOrdersActionMiddleware : Middleware<HomeEffect, HomeState> {
    override fun invoke(actions: Flow<HomeEffect>, states: Flow<HomeState>): Flow<HomeEffect> =
        actions
            .filterIsInstance<HomeEffect.OrdersFloatingActionClick>()
            .mapLatest {
                // Reads one state per click; mapLatest cancels this block if a newer click arrives
                // before first() returns, so only the newest click emits.
                val state = states.first()
                // Example: one recent order status and no reviewable items opens that order; two
                // statuses, or any reviewable item, shows the sheet.
                if (
                    state.ordersState.recentOrdersStatuses.count() == 1 &&
                    state.reviewableItems.isEmpty()
                ) {
                    NavigationEffect.ToOrderDetail(state.ordersState.recentOrdersStatuses.first().id)
                } else {
                    BottomSheetEffect.OrderChoice
                }
            }
}
