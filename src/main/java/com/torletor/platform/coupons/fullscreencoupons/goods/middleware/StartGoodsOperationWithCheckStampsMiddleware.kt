/*
 * Gates cart operations on full-screen coupon goods behind a stamps check before they become plain
 * StartGoodsOperation effects. Each StartGoodsOperationWithStampsCheck effect is paired with the
 * first value of the state flow and then branched on its operation kind. Adding may become a
 * set-count operation, a plain add, or the stamps dialog. Increasing or setting a value passes
 * only if one item's stamp cost fits the available balance, while decreasing and removing always
 * pass.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<FullScreenCouponsEffect>, Flow<FullScreenCouponsState>) -> Flow<FullScreenCouponsEffect> {

    /**
     * flatMapLatest cancels the flow of an earlier action still running when a new one arrives, so
     * only the latest check can still emit.
     */
    override operator fun invoke(
        actions: Flow<FullScreenCouponsEffect>,
        states: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect> = actions
        .filterIsInstance<FullScreenCouponsEffect.Stamps.StartGoodsOperationWithStampsCheck>()
        .flatMapLatest { action ->
            flow<FullScreenCouponsEffect> {
                // Takes one state snapshot, and every branch below decides on it rather than on
                // later updates.
                val state = states.first()
                val goodsId = action.goodsId
                when (val operation = action.operation) {
                    is GoodsOperationUtils.Operation.AddToCart -> {
                        // Goods missing from the loaded items leave goods null, which skips the
                        // promo branch and reaches the plain add below, because isNullOrEmpty
                        // treats null as empty.
                        val goods = state.goodsItemsState.items?.find { it.goods.id == action.goodsId }?.goods
                        // A selected quantity discount promo sets the count directly
                        val selectedIndex = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1
                        // An index of -1, the fallback when there is no promo, means no tier is
                        // chosen.
                        if (selectedIndex >= 0) {
                            emit(
                                FullScreenCouponsEffect.StartGoodsOperation(
                                    goodsId,
                                    GoodsOperationUtils.Operation.SetValue(goods?.let { calculateAddToCartCount(it) } ?: 0)
                                )
                            )
                        } else if (goods?.promoChipsPrices.isNullOrEmpty()) {
                            // Goods without promo chip prices are added without asking about
                            // stamps.
                            emit(
                                FullScreenCouponsEffect.StartGoodsOperation(
                                    goodsId,
                                    GoodsOperationUtils.Operation.AddToCart()
                                )
                            )
                        } else {
                            // The bottom sheet update is emitted before the dialog effect, so
                            // collectors receive them in that order.
                            emit(FullScreenCouponsEffect.StampsBottomSheet.UpdateState(true))
                            emit(FullScreenCouponsEffect.Stamps.ShowAddWithStampsDialog(action.goodsId))
                        }
                    }
                    GoodsOperationUtils.Operation.Increase -> {
                        // A missing local entry or stamp info counts as cost 0. With a cost of 3
                        // and a balance of 2 this emits the error, and with a cost of 2 and a
                        // balance of 2 it passes.
                        val cost = state.goodsItemsState.localGoods[goodsId]?.goodsStamps?.stampsPerItem ?: 0
                        val balance = state.stampsState.availableStamps
                        if (cost <= balance) {
                            emit(FullScreenCouponsEffect.StartGoodsOperation(goodsId, operation))
                        } else {
                            emit(FullScreenCouponsEffect.Stamps.StartGoodsOperationStampsError)
                        }
                    }
                    // Lowering or removing a count passes through with no stamps check.
                    GoodsOperationUtils.Operation.Decrease,
                    GoodsOperationUtils.Operation.Remove -> {
                        emit(FullScreenCouponsEffect.StartGoodsOperation(goodsId, operation))
                    }
                    is GoodsOperationUtils.Operation.SetValue -> {
                        // Same check as Increase: the cost of a single item is compared with the
                        // balance, whatever value is being set.
                        val cost = state.goodsItemsState.localGoods[goodsId]?.goodsStamps?.stampsPerItem ?: 0
                        val balance = state.stampsState.availableStamps
                        if (cost <= balance) {
                            emit(FullScreenCouponsEffect.StartGoodsOperation(goodsId, operation))
                        } else {
                            emit(FullScreenCouponsEffect.Stamps.StartGoodsOperationStampsError)
                        }
                    }
                }
            }
        }

}
