/*
 * Turns cart state changes into add-to-cart analytics effects. Each distinct snapshot of the
 * experiment flag and the cart goods is compared with the previous one. A good marked isAuto that
 * was out of stock before and is in stock now yields an AddToCart effect with source AUTO. The
 * incoming effect flow is not read, so all output comes from state.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect.Analytics.AddToCart
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isOutOfStock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

class AutoGoodsAnalyticsMiddleware : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effectFlow: Flow<CartFinishEffect>,
        stateFlow: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // Snapshot is a data class, so distinctUntilChanged skips states whose flag and goods list
        // are equal to the last one.
        return stateFlow
            .map { Snapshot(it.expImportGoodsInBasket, it.cartState.goodsWithAnimation.map { g -> g.goods }) }
            .distinctUntilChanged()
            // Reports auto goods that were out of stock in the previous snapshot and are available now
            .runningFold(Snapshot.EMPTY to emptyList<AddToCart>()) { (old, _), new ->
                if (!new.enabled) return@runningFold new to emptyList()

                // The runningFold seed is EMPTY with no goods, so the first real snapshot never
                // produces effects; ids go into a set for the membership check below.
                val outOfStockIdsFromCache = old.goods
                    .asSequence()
                    .filter { old -> isOutOfStock(old) }
                    .mapTo(LinkedHashSet()) { old -> old.id }

                // For example, if good 5 was out of stock before and is now in stock with isAuto
                // set, this yields AddToCart(5, its inCartCount, AUTO); goods missing from the old
                // snapshot are skipped.
                val addToCartEffects = new.goods
                    .asSequence()
                    .filter { it.id in outOfStockIdsFromCache && !isOutOfStock(it) && it.isAuto }
                    .map { AddToCart(it.id, it.inCartCount, AddRemoveSource.AUTO) }
                    .toList()

                // The new snapshot becomes the old one for the next step, even when the flag was
                // off; flatMapConcat then emits each effect in list order.
                new to addToCartEffects
            }.flatMapConcat { it.second.asFlow() }
    }

    data class Snapshot(
        val enabled: Boolean,
        val goods: List<Goods>,
    ) {
        /**
         * EMPTY is the disabled, goodsless starting point for runningFold.
         */
        companion object { val EMPTY = Snapshot(false, emptyList()) }
    }

}
