/*
 * Turns navigation effects from the order goods screen into router calls and emits no values of
 * its own. The class is a function of the effect flow and the state flow. It keeps only Navigation
 * effects and reads one state snapshot per effect. Depending on the case, it sets flags in shared
 * repositories or builds a Goods object before navigating. Because of flatMapLatest, a new effect
 * cancels the handling of an earlier one that is still waiting for state.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartFinishSource
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

@Suppress("MagicNumber")
class NavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val orderRepeatRepository: OrderRepeatRepository,
    private val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
    private val navigateSourceToCartRepository: NavigateSourceToCartRepository
) : (Flow<OrderGoodsEffect>, Flow<OrderGoodsState>) -> Flow<Unit> {

    override fun invoke(
        effects: Flow<OrderGoodsEffect>,
        states: Flow<OrderGoodsState>
    ): Flow<Unit> {
        return effects
            .filterIsInstance<OrderGoodsEffect.Navigation>()
            .flatMapLatest { effect ->
                val state = states.first()
                when (effect) {
                    is OrderGoodsEffect.Navigation.OpenCart -> {
                        when {
                            // The checks run in order. The alcohol schedule flag wins over the
                            // basket limit flag. A basket limit error sets no repository flag.
                            // Every other case marks the order as repeated.
                            effect.isCartPickupOrderAlcoholScheduleException -> {
                                alcoholScheduleErrorRepository.orderAlcoholScheduleError(true)
                            }
                            effect.hadBasketLimitError -> Unit
                            else -> {
                                orderRepeatRepository.orderIsRepeated(true)
                            }
                        }
                        // The finish source is written before the navigate call, so it is already
                        // set when the cart finish command is issued.
                        navigateSourceToCartRepository.source = CartFinishSource.OTHER_SCREEN
                        router.navigate(
                            command = CartCommand.OpenCartFinish()
                        )
                    }
                    is OrderGoodsEffect.Navigation.GoodsDetails -> {
                        // Items marked as samples are found in the order list and never open goods
                        // details.
                        var canNavigate = true
                        val orderItem =
                            state.order?.orderItemList?.find { it.id == effect.goodsId }
                        if (orderItem?.isSample == true) {
                            canNavigate = false
                        }
                        if (canNavigate) {
                            // The same goodsId is looked up in three places: order items, offline
                            // purchase items and the goods list. Any of them may be missing.
                            val goods = state.goodsItemList?.find { it.id == effect.goodsId }
                            val purchaseItem =
                                state.orderOfflineDetails?.purchaseItem?.find { it.id == effect.goodsId }
                            try {
                                // The price comes from the first source that yields a non-null
                                // value. With flagWeightGood 1 on the order item, priceWeight is
                                // used. With flag 2, or a null price, the purchase item is tried
                                // with the same rule, then the goods price. If all three give
                                // null, the exception below is raised.
                                val price = (
                                        orderItem?.let {
                                            if (it.flagWeightGood == 0) {
                                                it.price
                                            } else if (it.flagWeightGood == 1) {
                                                it.priceWeight
                                            } else {
                                                null
                                            }
                                        } ?: purchaseItem?.let {
                                            if (it.flagWeightGood == 0) {
                                                it.price
                                            } else if (it.flagWeightGood == 1) {
                                                it.priceWeight
                                            } else {
                                                null
                                            }
                                        } ?: goods?.prices?.price
                                        )
                                    ?: throw IllegalArgumentException("Price cost must not be null")
                                // Identity fields use the same order as the price: order item,
                                // then purchase item, then goods, and finally an empty string. The
                                // other price fields come only from the goods entry, with cost
                                // falling back to zero.
                                val mapGoods = Goods.EMPTY.copy(
                                    id = orderItem?.id ?: purchaseItem?.id ?: goods?.id ?: "",
                                    name = orderItem?.name ?: purchaseItem?.name
                                    ?: goods?.name ?: "",
                                    prices = Goods.Prices(
                                        price = price,
                                        costRegular = goods?.prices?.costRegular,
                                        cost = goods?.prices?.price ?: BigDecimal.ZERO,
                                        priceRegular = goods?.prices?.priceRegular,
                                        isLoyaltyCardPrice = goods?.prices?.isLoyaltyCardPrice ?: false,
                                        isPromoactionPrice = goods?.prices?.isPromoactionPrice ?: false,
                                        priceWithoutPoints = goods?.prices?.priceWithoutPoints,
                                        costWithoutPoints = goods?.prices?.costWithoutPoints,
                                        isSubscriptionPrice = goods?.prices?.isSubscriptionPrice ?: false,
                                        priceInfo = goods?.prices?.priceInfo ?: Goods.PriceInfo.EMPTY
                                    )
                                )
                                router.navigate(
                                    command = CartCommand.OpenGoodsDetails(
                                        goods = mapGoods,
                                        productPageSource = ProductPageSource.ORDER_DETAILS
                                    )
                                )
                            } catch (e: Throwable) {
                                // Any failure here, including a missing price, is logged and the
                                // navigation is skipped. The flow itself keeps running.
                                logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                            }
                        }
                    }
                    // Back needs no state, but it still waits for the state snapshot read above.
                    OrderGoodsEffect.Navigation.Back -> router.navigate(CartCommand.Back)
                }
                // Each effect maps to an empty flow, so the returned flow only carries side
                // effects.
                emptyFlow<Unit>()
            }
    }
}
