/*
 * Turns each FakeDoorPressed effect into side effects only: it reads the current state, logs an
 * add-to-cart analytics event if the pressed goods is listed there, then opens the fake-door
 * overlay, tagging both with a source taken from the selected tab. Every press maps to an empty
 * flow, so nothing is emitted back.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class FakeDoorMiddleware(
    private val router: Router,
    private val mainAnalytics: MainAnalytics,
) : (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect> {
    /**
     * flatMapLatest cancels unfinished handling of an earlier press, including one still waiting
     * in states.first().
     */
    override fun invoke(
        actions: Flow<MyChoiceLocalEffect>,
        states: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect> = actions
        .filterIsInstance<MyChoiceLocalEffect.FakeDoorPressed>()
        .flatMapLatest { pressed ->
            val goodsState = states.first()
            val tabSource = when (goodsState.selectedTab) {
                TabName.FAVORITES -> CustomQtySource.FAVORITES
                TabName.ALREADY_BOUGHT -> CustomQtySource.PURCHASES
            }
            val goods = goodsState
                .goods
                .firstOrNull { goods -> goods.id == pressed.goodsId }
            if (goods != null) {
                mainAnalytics.fdAddToCart(
                    itemId = goods.id,
                    itemName = goods.name,
                    itemPrice = goods.prices.cost,
                    itemFullPrice = when (goods.prices.costRegular) {
                        // Full price is sent only when it differs: cost 100 and costRegular 120
                        // sends 120, while both at 100 sends null.
                        goods.prices.cost -> null
                        else -> goods.prices.costRegular
                    },
                    source = tabSource,
                )
            }
            // Navigation runs even when the goods was not found and no event was logged.
            router.navigate(
                GoodsNavigationCommand.OpenFakeDoorOverlay(
                    goodsId = pressed.goodsId,
                    source = tabSource,
                )
            )
            emptyFlow<MyChoiceLocalEffect>()
        }
}
