/*
 * Turns each goods-operation effect into one cart repository call, or into a refusal shown through
 * the adapter. The adapter picks the matching effects. For each one, doOperation reads a single
 * state snapshot and resolves the goods, the local counts and the operation through the adapter.
 * GoodsOperationUtils works out the next count, and the code then calls add, modify or remove on
 * CartRepository with analytics data built by the adapter. Every operation first sets the shared
 * navigation source to CART.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.LocalGoods.GoodsCount
import com.torletor.platform.cart.entity.LocalGoods.GoodsStamps
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.health.generateHealthInfo
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Посредник, который на каждый начальный эффект операции над товаром формирует результат.
 * */
class StartGoodsOperationMiddleware<Effect, State, StartGoodsOperation : Effect>(
    private val cartRepository: CartRepository,
    private val lastGoodCountChecker: LastGoodCountChecker,
    private val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    private val adapter: Adapter<Effect, State, StartGoodsOperation>,
    private val navigateSourceToCartRepository: NavigateSourceToCartRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Any> {

    /**
     * flatMapConcat handles the effects one at a time. A new operation starts only after the flow
     * of the previous one completes, so repository calls from two taps never interleave. The
     * returned flow emits only what the adapter writes into the collector.
     */
    override fun invoke(actions: Flow<Effect>, state: Flow<State>): Flow<Any> {
        return adapter.effectFilter(actions)
            .flatMapConcat { action ->
                flow {
                    // The inner flow's collector is passed down so that a refused removal can emit
                    // into the returned flow.
                    doOperation(this, state, action)
                }
            }
    }

    private suspend fun doOperation(
        collector: FlowCollector<Any>,
        state: Flow<State>,
        action: StartGoodsOperation
    ) {
        // Only the first state value is taken, so every lookup below works on one consistent
        // snapshot rather than on later updates.
        val rawState = state.first()

        val goodsId = adapter.goodsId(action)
        val goodsIndex = adapter.goodsIndex(rawState, goodsId, action)
        val goods = adapter.goods(rawState, goodsIndex, goodsId, action)

        val goodsCountMap = adapter.localGoods(rawState, action)
        // A goods id that is missing from the local map throws here, and the exception ends the
        // returned flow.
        val localGoods = goodsCountMap[goodsId]
            ?: throw IllegalStateException("There are no good counts with id = $goodsId")
        val goodsCount = localGoods.goodsCount
        val goodsStamps = localGoods.goodsStamps

        val operation = adapter.operation(action)

        // Only SetValue carries an explicit target, and every other operation passes 0.
        val valueArg = if (operation is GoodsOperationUtils.Operation.SetValue) operation.value else 0

        val nextOperationState = GoodsOperationUtils.buildNextOperationState(
            operationGoodsId = goodsId,
            operation = operation,
            goodsCountMap = goodsCountMap,
            valueArg = valueArg
        )
        val nextGoodCount = nextOperationState.goodsCount

        // This is set before branching, so it applies even when a removal is refused.
        navigateSourceToCartRepository.source = CartFinishSource.CART
        if (operation is GoodsOperationUtils.Operation.Decrease) {
            // A decrease that reaches zero goes through remove, including the last-goods check.
            // For example, a count of 1 decreased by one gives 0, which becomes a removal instead
            // of a modify to zero.
            if (nextGoodCount.count == 0) {
                remove(collector, rawState, goodsCountMap, goodsId, goodsStamps, goodsCount, goods, nextGoodCount, action)
                return
            } else {
                val cartReturn = adapter.cartReturn()
                val cartItemRemoveAnalyticsData = adapter.cartItemRemoveAnalyticsData(goods, nextGoodCount, rawState, action)
                // For weighed goods, the analytics quantity is the net weight times the count. For
                // example, 0.5 × 3 gives "1.5", while piece goods just give the count, "3".
                val quantity = if (goods.isWeight == true) {
                    goods.netWeight?.multiply(nextGoodCount.count.toBigDecimal()).toString()
                } else nextGoodCount.count.toString()
                val removeCartItemAnalyticsData = cartItemRemoveAnalyticsData.copy(amountOfAdded = quantity)
                val healthInfo = generateHealthInfo()
                val source = adapter.getSource()
                // The current count and the new count are both sent, along with the stamps per
                // item already stored for this goods.
                cartRepository.modify(
                    goodsId,
                    goodsStamps.stampsPerItem,
                    goodsCount.count,
                    newQuantity = nextGoodCount.count,
                    cartReturn = cartReturn,
                    healthInfo = healthInfo,
                    cartItemAnalyticsData = removeCartItemAnalyticsData,
                    source = source
                )
                return
            }
        } else if (operation is GoodsOperationUtils.Operation.SetValue) {
            // SetValue sends the requested value as the new count, while the analytics use
            // nextGoodCount computed from it.
            modify(
                goodsId,
                goodsStamps,
                goods,
                goodsCount,
                operation.value,
                rawState,
                nextGoodCount,
                goodsIndex,
                action
            )
            return
        } else if (operation == GoodsOperationUtils.Operation.Increase) {
            // Increase sends the count already advanced by buildNextOperationState.
            modify(
                goodsId,
                goodsStamps,
                goods,
                goodsCount,
                nextGoodCount.count,
                rawState,
                nextGoodCount,
                goodsIndex,
                action
            )
            return
        } else if (operation is GoodsOperationUtils.Operation.AddToCart) {
            // Если есть qdp, то берем количество из минимума, иначе базовое
            val qdp = goods.quantityDiscountPromo
            // A negative index means no quantity-discount tier is selected, so the base next count
            // is kept. Otherwise the count is rebuilt as SetValue of that tier's quantityStart.
            // For example, a quantityStart of 3 adds three items at once.
            val qdpMin = selectedIndexQDP(qdp)
            val newNextGoodCount = if (qdpMin < 0) {
                nextGoodCount
            } else {
                val newNextOperationState = GoodsOperationUtils.buildNextOperationState(
                    operationGoodsId = goodsId,
                    operation = GoodsOperationUtils.Operation.SetValue(qdp[qdpMin].quantityStart),
                    goodsCountMap = goodsCountMap,
                    valueArg = qdp[qdpMin].quantityStart
                )
                newNextOperationState.goodsCount
            }

            val appliedStamps = operation.appliedStampsPerItem
            val cartReturn = adapter.cartReturn()
            // The stamp total is reported only for goods with promo chip prices. For example, 2
            // stamps per item × 3 items gives 6; without promo chip prices it is null.
            val appliedStampsTotal = if (goods.promoChipsPrices.isNotEmpty()) {
                appliedStamps * newNextGoodCount.count
            } else {
                null
            }
            val addAnalyticsData = adapter.cartItemAddAnalyticsData(
                goods,
                newNextGoodCount,
                goodsIndex,
                appliedStampsTotal,
                getAnalyticsStampsDiscount(operation.appliedStampsPerItem, newNextGoodCount.count, goods),
                rawState,
                action
            )
            val quantity = if (goods.isWeight == true) {
                goods.netWeight?.multiply(newNextGoodCount.count.toBigDecimal()).toString()
            } else newNextGoodCount.count.toString()
            val cartItemAnalyticsData = addAnalyticsData.copy(amountOfAdded = quantity)

            val healthInfo = generateHealthInfo()
            val source = adapter.getSource()
            // Adding uses the stamps chosen in the AddToCart operation, not the ones stored
            // locally.
            cartRepository.add(
                goodsId,
                initialStampsPerItem = appliedStamps,
                newQuantity = newNextGoodCount.count,
                cartReturn = cartReturn,
                cartItemAnalyticsData = cartItemAnalyticsData,
                healthInfo = healthInfo,
                source = source,
                pageView = null
            )
            // After adding, the checker receives the adapter's navigation as a callback and
            // decides itself whether to call it.
            shouldShowGoodsToOrderChecker.check(adapter::navigateToGoodsToOrder)
            return
        } else if (operation == GoodsOperationUtils.Operation.Remove) {
            remove(collector, rawState, goodsCountMap, goodsId, goodsStamps, goodsCount, goods, nextGoodCount, action)
            return
        } else {
            // Any operation not handled above throws, which ends the returned flow.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Gives null for goods without promo chip prices and zero when no stamps are applied.
     * Otherwise it takes the chip price matching the applied stamps (zero if none matches),
     * subtracts it from the regular cost and multiplies by the count. For example, cost 100 and
     * chip price 80 for 2 items give 40; it gives null if the regular cost is null.
     */
    private fun getAnalyticsStampsDiscount(appliedStamps: Int, count: Int, goods: Goods): BigDecimal? {
        return if (goods.promoChipsPrices.isNotEmpty()) {
            if (appliedStamps == 0) {
                BigDecimal.ZERO
            } else {
                val discountPerItem = goods.promoChipsPrices.find { appliedStamps == it.chips }?.price ?: BigDecimal.ZERO
                val costRegular = goods.prices.costRegular
                costRegular?.subtract(discountPerItem)?.multiply(BigDecimal.valueOf(count.toLong()))
            }
        } else null
    }

    /**
     * Shared by Increase and SetValue. It keeps the stamps per item already stored locally and
     * sends the old count, the new count and the add-style analytics to CartRepository.modify.
     */
    private suspend fun modify(
        operationGoodsId: String,
        goodsStamps: GoodsStamps,
        goods: Goods,
        goodsCount: GoodsCount,
        newCount: Int,
        rawState: State,
        nextGoodCount: GoodsCount,
        goodsIndex: Int,
        action: StartGoodsOperation
    ) {
        val appliedStamps = goodsStamps.stampsPerItem
        val cartReturn = adapter.cartReturn()
        val appliedStampsTotal = if (goods.promoChipsPrices.isNotEmpty()) {
            // The stamp total uses newCount, while the discount below uses nextGoodCount.count.
            appliedStamps * newCount
        } else {
            null
        }

        val calculateAnalyticsData = adapter.cartItemAddAnalyticsData(
            goods,
            nextGoodCount,
            goodsIndex,
            appliedStampsTotal,
            getAnalyticsStampsDiscount(goodsStamps.stampsPerItem, nextGoodCount.count, goods),
            rawState,
            action
        )
        val quantity = if (goods.isWeight == true) {
            goods.netWeight?.multiply(nextGoodCount.count.toBigDecimal()).toString()
        } else nextGoodCount.count.toString()
        val addCartItemAnalyticsData = calculateAnalyticsData.copy(amountOfAdded = quantity)
        val healthInfo = generateHealthInfo()
        val source = adapter.getSource()
        cartRepository.modify(
            operationGoodsId,
            appliedStamps,
            goodsCount.count,
            newCount,
            cartReturn,
            addCartItemAnalyticsData,
            healthInfo,
            source
        )
    }

    /**
     * Removes the whole current quantity of the goods, but only if lastGoodCountChecker allows it.
     * If it refuses, the adapter emits its message into the collector and the repository is not
     * called.
     */
    private suspend fun remove(
        collector: FlowCollector<Any>,
        rawState: State,
        goodsCountMap: Map<String, LocalGoods>,
        goodsId: String,
        goodsStamps: GoodsStamps,
        goodsCount: GoodsCount,
        goods: Goods,
        nextGoodCount: GoodsCount,
        action: StartGoodsOperation
    ) {
        // The checker receives only the count of each goods, keyed by the same ids.
        val shortLocalGoodsMap = goodsCountMap.mapValues {
            LastGoodCountChecker.ShortLocalGoods(it.value.goodsCount.count)
        }
        if (!lastGoodCountChecker.checkIfCanDelete(goodsId, shortLocalGoodsMap)) {
            adapter.showCanNotDeleteGoods(collector, goodsId)
            return
        }

        val cartReturn = adapter.cartReturn()
        val removeAnalyticsData = adapter.cartItemRemoveAnalyticsData(goods, nextGoodCount, rawState, action)
        val quantity = if (goods.isWeight == true) {
            goods.netWeight?.multiply(nextGoodCount.count.toBigDecimal()).toString()
        } else nextGoodCount.count.toString()
        val removeCartItemAnalyticsData = removeAnalyticsData.copy(amountOfAdded = quantity)
        val healthInfo = generateHealthInfo()
        val source = adapter.getSource()
        // The current count is passed, so the entire line is removed, not just one unit.
        cartRepository.remove(goodsCount.count, goodsStamps.stampsPerItem, goodsId, cartReturn, removeCartItemAnalyticsData, healthInfo, source)
    }

    /**
     * Binds the middleware to a concrete effect and state type. Constructor lambdas extract ids,
     * indexes, goods, local counts, the operation, the return target and the analytics source. The
     * abstract members build analytics data and handle UI reactions.
     */
    abstract class Adapter<Effect, State, StartGoodsOperation : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<StartGoodsOperation>,
        val goodsId: (StartGoodsOperation) -> String,
        val goodsIndex: (State, String, StartGoodsOperation) -> Int,
        val goods: (State, Int, String, StartGoodsOperation) -> Goods,
        val localGoods: (State, StartGoodsOperation) -> Map<String, LocalGoods>,
        val operation: (StartGoodsOperation) -> GoodsOperationUtils.Operation,
        val cartReturn: suspend () -> CartReturn,
        val getSource: () -> CardAction
    ) {
        /**
         * This is the only member that writes into the middleware's output flow. It is called when
         * deleting the goods is refused.
         */
        abstract suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String)

        /**
         * The discount passed in comes from getAnalyticsStampsDiscount and may be null.
         */
        abstract fun cartItemAddAnalyticsData(
            goods: Goods,
            count: GoodsCount,
            goodsIndex: Int,
            appliedStamps: Int?,
            discount: BigDecimal?,
            state: State,
            action: StartGoodsOperation
        ): CartItemAnalyticsData.AddCartItem

        abstract fun cartItemRemoveAnalyticsData(
            goods: Goods,
            count: GoodsCount,
            rawState: State,
            action: StartGoodsOperation
        ): CartItemAnalyticsData.RemoveCartItem

        /**
         * This is passed as a method reference to ShouldShowGoodsToOrderChecker after each add.
         */
        abstract fun navigateToGoodsToOrder(): Boolean
    }
}
