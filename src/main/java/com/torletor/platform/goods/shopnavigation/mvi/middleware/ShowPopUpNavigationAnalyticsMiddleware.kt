/*
 * Reports analytics for the pop-up navigation screen. It keeps only the analytics effects from the
 * effect stream. For NavigationDropdownPressed, it calls GoodsAnalytics with the goods id and item
 * name from the arguments. It adds no new effects to the store.
 */
package com.torletor.platform.goods.shopnavigation.mvi.middleware

import com.torletor.platform.goods.ShowPopUpNavigationArguments
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationEffect
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ShowPopUpNavigationAnalyticsMiddleware(
    private val arguments: ShowPopUpNavigationArguments,
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<ShowPopUpNavigationEffect>, Flow<ShowPopUpNavigationState>) -> Flow<ShowPopUpNavigationEffect> {
    override operator fun invoke(
        effectFlow: Flow<ShowPopUpNavigationEffect>,
        stateFlow: Flow<ShowPopUpNavigationState>
    ): Flow<ShowPopUpNavigationEffect> = effectFlow.filterIsInstance<ShowPopUpNavigationEffect.ShowPopUpNavigationAnalytics>()
        .flatMapLatest { analytics ->
            when (analytics) {
                ShowPopUpNavigationEffect.ShowPopUpNavigationAnalytics.NavigationDropdownPressed ->{
                    goodsAnalytics.shopNavigationDropdownPressed(
                        goodsId = arguments.goodsId,
                        shopName = arguments.itemName.orEmpty()
                    )
                    emptyFlow()
                }
            }
        }
}
