/*
 * Turns cart effects into timed highlight and auto-scroll effects for auto-imported goods. Effects
 * pass only while the first state from `states` has `expImportGoodsInBasket` set. Cart-load
 * successes and finished goods operations are reduced to an `AutoGoodsTrigger`; empty triggers are
 * dropped. Each remaining trigger starts a timed sequence: start highlight, scroll, then clear
 * after `highlightDurationMs`.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.android.sortedForCart
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Когда в корзине появился хотя бы один товар из автоимпорта - надо их побыстрому
 * подсветить
 *
 */
internal class HighlightAutoGoodsMiddleware(
    private val highlightDurationMs: () -> Long
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * Ids keep the source list order; an empty set with a null `scrollId` means nothing to do.
     */
    data class AutoGoodsTrigger(
        val highlightIds: LinkedHashSet<String>,
        val scrollId: String?
    )

    private fun List<Goods>.toAutoTrigger(
        autoImportRequested: Boolean
    ): AutoGoodsTrigger {
        /**
         * Example: auto goods A with COLOR and B with COLOR and SCROLL give highlightIds {A, B}.
         */
        val highlightIds = LinkedHashSet<String>().apply {
            this@toAutoTrigger
                .asSequence()
                .filter { it.isAuto && it.actions.contains(GoodsAction.COLOR) }
                .forEach { add(it.id) }
        }
        /**
         * Only a requested auto-import picks a scroll target, taken from the `sortedForCart` order
         * rather than the raw list; in the example above it is B.
         */
        val scrollId = if (autoImportRequested) {
            sortedForCart()
                .firstOrNull { it.isAuto && it.actions.contains(GoodsAction.SCROLL) }
                ?.id
        } else {
            null
        }
        return AutoGoodsTrigger(
            highlightIds = highlightIds,
            scrollId = scrollId,
        )
    }

    override fun invoke(
        effectFlow: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return effectFlow
            .mapNotNull { effect ->
                val state = states.first()
                if (state.expImportGoodsInBasket) effect else null
            }
            .mapNotNull { effect ->
                when (effect) {
                    is CartFinishEffect.Cart.CartLookupLoad.Success -> {
                        effect.cartLookup.goods.toAutoTrigger(
                            autoImportRequested = effect.autoImportRequested,
                        )
                    }
                    is CartFinishEffect.GoodsOperationResult -> {
                        // Results other than Finish become an empty list, yielding an empty
                        // trigger that the filter below drops.
                        val finishResult = effect.result as? GoodsOperationResultEffect.Finish
                        finishResult?.goods.orEmpty().toAutoTrigger(
                            autoImportRequested = false,
                        )
                    }
                    else -> null
                }
            }
            .filter { it.highlightIds.isNotEmpty() || it.scrollId != null }
            .flatMapLatest { autoGoodsTrigger ->
                flow {
                    // `flatMapLatest` cancels a running sequence when a newer trigger arrives, so
                    // its clear effect is never emitted.
                    delay(2000)
                    if (autoGoodsTrigger.highlightIds.isNotEmpty()) {
                        emit(value = CartFinishEffect.StartHighlightAutoGoods(autoGoodsTrigger.highlightIds))
                    }
                    autoGoodsTrigger.scrollId?.let { emit(value = CartFinishEffect.TriggerAutoScroll(scrollId = it)) }
                    // The duration provider is called once per trigger, after the start effects.
                    delay(highlightDurationMs.invoke())
                    if (autoGoodsTrigger.highlightIds.isNotEmpty()) {
                        // Clears the same id set that was started, so start and clear effects
                        // always pair by content.
                        emit(value = CartFinishEffect.ClearHighlightedAutoGoods(autoGoodsTrigger.highlightIds))
                    }
                }
            }
    }
}
