/*
 * Turns cart-item effects into cart repository calls for the goods held in the current screen
 * state. The adapter's filter picks which effects count. For each one, the latest state is read
 * once and the goods' local count and stamps are looked up. The target count comes from
 * GoodsOperationUtils. The operation kind then selects add, modify or remove, each with analytics
 * data and a fresh health info. No effects are emitted downstream, and flatMapConcat handles
 * effects one at a time in arrival order.
 */
package com.torletor.platform.goods.common.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

/**
 * A middleware function from the effect and state flows to an effect flow, so it can be plugged in
 * wherever such a function is expected.
 */
class StartCurrentGoodsOperationMiddleware<Effect, State, CurrentCartItemEffect : Effect>(
    private val cartRepository: CartRepository,
    private val lastGoodCountChecker: LastGoodCountChecker,
    private val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    private val adapter: Adapter<Effect, State, CurrentCartItemEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Lets each screen supply how to read goods, id and local goods from its own state, and which
     * operation an effect carries, plus the UI and analytics hooks used below.
     */
    abstract class Adapter<Effect, State, CurrentCartItemEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<CurrentCartItemEffect>,
        val goods: (State) -> Goods,
        val goodsId: (State) -> String,
        val localGoods: (State) -> Map<String, LocalGoods>,
        val operation: (CurrentCartItemEffect) -> Operation
    ) {
        abstract fun navigateToGoodsToOrder(): Boolean
        abstract fun showCanNotDeleteGoods()

        abstract fun cartItemAddAnalyticsData(
            goods: Goods,
            goodsCount: LocalGoods.GoodsCount,
            analyticsStamps: Int?,
            analyticsStampsDiscount: BigDecimal?
        ): CartItemAnalyticsData.AddCartItem
        abstract fun cartItemRemoveAnalyticsData(
            goods: Goods,
            goodsCount: LocalGoods.GoodsCount
        ): CartItemAnalyticsData.RemoveCartItem
    }

    /**
     * Every effect runs to completion before the next is collected, so two quick taps never read
     * the same old count concurrently.
     */
    override fun invoke(
        effects: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> = effects
        .let(adapter.effectFilter)
        .flatMapConcat {
            // Takes a snapshot of the state at the moment the effect is handled; later state
            // changes do not affect this run.
            val oldState = state.first()
            val goodsId = adapter.goodsId(oldState)
            val goods = adapter.goods(oldState)

            val localGoods = adapter.localGoods(oldState)
            // A missing entry throws IllegalStateException, which ends the returned flow.
            val currentLocalGoods = localGoods[goodsId]
                ?: error("There are no good counts with id = $goodsId")
            val goodsCount = currentLocalGoods.goodsCount
            val goodsStamps = currentLocalGoods.goodsStamps

            val currentGoodsOperation = adapter.operation(it)
            // Only SetValue carries a value; every other operation passes 0, which
            // buildNextOperationState receives as its value argument.
            val value = (currentGoodsOperation as? Operation.SetValue)?.value ?: 0
            val nextState = GoodsOperationUtils.buildNextOperationState(
                goodsId,
                currentGoodsOperation,
                localGoods,
                value
            ).goodsCount

            // One health info per effect, passed to whichever repository call runs.
            val requestId = generateHealthInfo()

            when (currentGoodsOperation) {
                is Operation.AddToCart -> {
                    // Adding uses the stamps chosen in the operation itself, not the stored
                    // stamps, because the item is not in the cart yet.
                    cartRepository.add(
                        goodsId = goodsId,
                        initialStampsPerItem = currentGoodsOperation.appliedStampsPerItem,
                        newQuantity = nextState.count,
                        cartItemAnalyticsData = adapter.cartItemAddAnalyticsData(
                            goods,
                            nextState,
                            nextState.getAnalyticsStamps(currentGoodsOperation.appliedStampsPerItem, goods),
                            nextState.getAnalyticsStampsDiscount(currentGoodsOperation.appliedStampsPerItem, goods)
                        ),
                        healthInfo = requestId
                    )
                    // The checker receives the adapter callback and decides itself whether to
                    // navigate.
                    shouldShowGoodsToOrderChecker.check(adapter::navigateToGoodsToOrder)
                }
                is Operation.Increase,
                is Operation.SetValue -> {
                    // Increase and SetValue both change an existing line using the stored stamps
                    // per item and the old count as the starting point.
                    cartRepository.modify(
                        goodsId = goodsId,
                        initialStampsPerItem = goodsStamps.stampsPerItem,
                        initialQuantity = goodsCount.count,
                        newQuantity = nextState.count,
                        cartItemAnalyticsData = adapter.cartItemAddAnalyticsData(
                            goods,
                            nextState,
                            nextState.getAnalyticsStamps(goodsStamps.stampsPerItem, goods),
                            nextState.getAnalyticsStampsDiscount(goodsStamps.stampsPerItem, goods)
                        ),
                        healthInfo = requestId
                    )
                    adapter.cartItemAddAnalyticsData(
                        goods,
                        nextState,
                        nextState.getAnalyticsStamps(goodsStamps.stampsPerItem, goods),
                        nextState.getAnalyticsStampsDiscount(goodsStamps.stampsPerItem, goods)
                    )
                }
                is Operation.Decrease -> {
                    // A decrease that reaches zero goes through removeGoods, so the same deletion
                    // check as an explicit Remove applies.
                    when {
                        nextState.count != 0 -> {
                            cartRepository.modify(
                                goodsId = goodsId,
                                initialStampsPerItem = goodsStamps.stampsPerItem,
                                initialQuantity = goodsCount.count,
                                newQuantity = nextState.count,
                                cartItemAnalyticsData = adapter.cartItemRemoveAnalyticsData(goods, nextState),
                                healthInfo = requestId
                            )
                        }
                        else -> removeGoods(localGoods, goodsId, goodsStamps, goodsCount, goods, nextState, requestId)
                    }
                }
                Operation.Remove -> {
                    removeGoods(localGoods, goodsId, goodsStamps, goodsCount, goods, nextState, requestId)
                }
            }

            // Work is done as side effects, so nothing is emitted for this effect.
            emptyFlow()
        }

    /**
     * Removes the line only if lastGoodCountChecker allows deleting this goods id given all
     * current counts; otherwise the adapter shows a message instead.
     */
    private suspend fun removeGoods(
        localGoods: Map<String, LocalGoods>,
        goodsId: String,
        goodsStamps: LocalGoods.GoodsStamps,
        goodsCount: LocalGoods.GoodsCount,
        goods: Goods,
        nextState: LocalGoods.GoodsCount,
        requestId: HealthInfo
    ) {
        // The checker only needs each entry's count, keyed by the same goods ids.
        val mappedLocalGoods = localGoods.mapValues { entry ->
            LastGoodCountChecker.ShortLocalGoods(entry.value.goodsCount.count)
        }
        val goodDeletionAllowed = lastGoodCountChecker.checkIfCanDelete(goodsId, mappedLocalGoods)
        if (goodDeletionAllowed) {
            cartRepository.remove(
                initialQuantity = goodsCount.count,
                initialStampsPerItem = goodsStamps.stampsPerItem,
                goodsId = goodsId,
                cartItemAnalyticsData = adapter.cartItemRemoveAnalyticsData(goods, nextState),
                healthInfo = requestId
            )
        } else {
            adapter.showCanNotDeleteGoods()
        }
    }

    /**
     * Total stamps for analytics, only for goods with promo chip prices. For example, 2 stamps per
     * item and a count of 3 give 6; goods without promo chip prices give null.
     */
    private fun LocalGoods.GoodsCount.getAnalyticsStamps(stampsPerItem: Int, goods: Goods): Int? =
        if (goods.promoChipsPrices.isNotEmpty()) {
            stampsPerItem * count
        } else null

    /**
     * Discount for analytics is the regular cost minus the chip price matching cartStamps, times
     * the count. For example, a regular cost of 100, a price of 80 for 5 chips and a count of 2
     * give (100 − 80) × 2 = 40.
     */
    private fun LocalGoods.GoodsCount.getAnalyticsStampsDiscount(cartStamps: Int, goods: Goods): BigDecimal? {
        val promoChipsPrices = goods.promoChipsPrices
        return if (promoChipsPrices.isNotEmpty()) {
            when (cartStamps) {
                // No stamps applied means no discount.
                0 -> BigDecimal.ZERO
                else -> {
                    val price = promoChipsPrices.find { it.chips == cartStamps }?.price ?: BigDecimal.ZERO
                    // A null regular cost makes the whole result null.
                    goods.prices.costRegular?.subtract(price)?.multiply(BigDecimal.valueOf(count.toLong()))
                }
            }
        } else null
    }
}
