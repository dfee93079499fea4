/*
 * Reports that the floating action was shown by sending one analytics effect chosen by the action
 * type. The discounts effect carries the auth status and the primary title. The goal effect is
 * guarded by the shared companion flag goalShownSent, and a null type sends nothing.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect

class FloatingActionShownCallback(
    private val state: FloatingActionViewState,
    private val send: (HomeEffect) -> Unit
): () -> Unit {
    override fun invoke() {
        when (val type = state.floatingActionType) {
            is FloatingActionType.AvailableDiscounts -> {
                val isAuthenticated = state.isAuthorized == true
                // The shown text is the title of the primary content and is passed along with the
                // analytics effect.
                val text = type.primaryContent.title
                send(AnalyticsEffect.AvailableDiscountShown(isAuthenticated, text))
            }

            is FloatingActionType.Goal -> {
                // The flag lives in a companion object, so every callback instance shares it. It
                // is set right after sending and is never cleared here, so the goal effect goes
                // out once until something else resets the flag.
                if (!HomeScreenFloatingActionCallbacks.goalShownSent) {
                    send(AnalyticsEffect.GoalsShown(GoalsAnalyticSource.MAIN_PAGE))
                    HomeScreenFloatingActionCallbacks.goalShownSent = true
                }
            }

            is FloatingActionType.ReviewableItems ->
                send(AnalyticsEffect.ReviewableItemsWidgetShown(ReviewSource.MAIN_PAGE))

            is FloatingActionType.OrderStatus -> send(
                AnalyticsEffect.OrdersStatusShown()
            )

            null -> Unit
        }
    }
}
