/*
 * Reacts to a combo decrease click by lowering each in-cart child good of that combo by one unit
 * through the cart repository. One state snapshot is taken per click, and the combo's goods are
 * walked in list order with at most one repository call each. Nothing is ever emitted back, so the
 * returned flow carries no effects.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.ComboItemsState
import com.torletor.platform.health.generateHealthInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Handles [ComboItemsEffect.Cart.DecreaseClicked] by sequentially decrementing
 * in-cart quantities for all combo child goods.
 *
 * Per child: current qty is read from state (falling back to the goods' own
 * in-cart count), decremented by 1.
 * If the result reaches 0, `cartRepository.remove` is called; otherwise `modify`.
 */
internal class DecreaseComboInCartMiddleware<Effect, State>(
    private val cartRepository: CartRepository,
    private val addSource: AddRemoveSource,
    private val stateSelector: (State) -> ComboItemsState,
    private val asSharedEffect: (Effect) -> ComboItemsEffect?,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    /**
     * Actions are handled one after another via flatMapConcat, so work for a later click does not
     * start until the flow for the earlier one has completed.
     */
    override fun invoke(actions: Flow<Effect>, states: Flow<State>): Flow<Effect> = actions
        .flatMapConcat { action ->
            val shared = asSharedEffect(action)
            // Any other effect yields an empty flow, so it is consumed here and not re-emitted.
            if (shared !is ComboItemsEffect.Cart.DecreaseClicked) return@flatMapConcat emptyFlow<Effect>()

            // Only this one snapshot is used; counts are not re-read after each repository call
            // within the loop.
            val currentState = stateSelector(states.first())
            // If the combo id is not among the loaded combos, the click does nothing.
            val loadedCombo = currentState.loadedCombos[shared.comboId] ?: return@flatMapConcat emptyFlow()

            // This body runs only when flatMapConcat collects it, and it never calls emit.
            flow<Effect> {
                loadedCombo.goods.forEach { goods ->
                    val currentCount = currentState.cartGoods[goods.id] ?: goods.inCartCount
                    // Goods at zero or below are skipped with no call, so only goods still in the
                    // cart are decreased.
                    if (currentCount <= 0) return@forEach

                    val newCount = currentCount - 1
                    // Analytics get the count from before the decrement.
                    val analyticsData = goods.toCartRemoveAnalyticsData(addSource, currentCount)

                    // Example: a count of 1 gives newCount 0 and a removal; a count of 3 gives
                    // newCount 2 and a modify from 3 to 2.
                    if (newCount == 0) {
                        // Stamps per item are passed as 0 in both the remove and modify calls.
                        cartRepository.remove(
                            initialQuantity = currentCount,
                            initialStampsPerItem = 0,
                            goodsId = goods.id,
                            cartItemAnalyticsData = analyticsData,
                            healthInfo = generateHealthInfo(),
                        )
                    } else {
                        cartRepository.modify(
                            goodsId = goods.id,
                            initialStampsPerItem = 0,
                            initialQuantity = currentCount,
                            newQuantity = newCount,
                            cartItemAnalyticsData = analyticsData,
                            healthInfo = generateHealthInfo(),
                        )
                    }
                }
            }
        }
}
