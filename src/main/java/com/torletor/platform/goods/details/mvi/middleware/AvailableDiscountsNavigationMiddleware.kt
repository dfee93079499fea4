/*
 * Turns the goods details screen's available-discounts navigation effects into router calls, using
 * the latest screen state for each one. The middleware is a function of the effect and state
 * flows. It keeps only navigation effects, reads one state per effect, navigates, and sends
 * nothing back downstream.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsCommand
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

internal class AvailableDiscountsNavigationMiddleware(
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> = effects
        .filterIsInstance<GoodsDetailsEffect.AvailableDiscountsNavigation>()
        .flatMapConcat { effect ->
            val state = states.first()
            when (effect) {
                // For an unauthenticated user, opens phone entry with the catalog source rather
                // than the discounts screen.
                GoodsDetailsEffect.AvailableDiscountsNavigation.ToAuth -> router.navigate(
                    GoodsNavigationCommand.OpenAuthEnterPhone(
                        source = EnterPhoneSource.CATALOG
                    )
                )

                // checkNotNull throws IllegalStateException when userOrderStatisticsData is null,
                // so this effect is valid only once that data is in the state.
                GoodsDetailsEffect.AvailableDiscountsNavigation.ToAvailableDiscounts -> router.navigate(
                    AvailableDiscountsCommand.OpenAvailableDiscounts(
                        AvailableDiscountsArguments(
                            userOrderStatisticsData = checkNotNull(state.userOrderStatisticsData),
                            deliveryType = state.deliveryType,
                            source = ShowAvailableDiscountsSource.PRODUCT_PAGE
                        )
                    )
                )
            }
            // Navigation is a pure side effect, so an empty flow is returned and no action is fed
            // back. flatMapConcat runs each effect's block to completion before the next one
            // starts.
            emptyFlow<Unit>()
        }
}
