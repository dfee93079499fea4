/*
 * Turns each stamps-checked goods operation request into either a real StartGoodsOperation effect
 * or a stamps-related effect. Only StartGoodsOperationWithStampsCheck effects pass the filter, and
 * each one is resolved against a single snapshot of the screen state. For add-to-cart, the good is
 * looked up in related items first and also-buy items second, and the outcome depends on its
 * quantity discount and promo chip prices. Increase and SetValue are gated on stamps per item
 * against available stamps, while Decrease and Remove are forwarded unchanged.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<GoodsSimilarEffect>, Flow<GoodsSimilarState>) -> Flow<GoodsSimilarEffect> {

    override fun invoke(
        actorEffects: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>
    ): Flow<GoodsSimilarEffect> {
        // flatMapLatest cancels the handling of an earlier effect if a newer one arrives before it
        // finishes emitting.
        return actorEffects
            .filterIsInstance<GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { effect ->
                flow {
                    // The state is read once per effect, so later state changes do not reach this
                    // evaluation.
                    val state = states.first()
                    val operation = effect.operation
                    val goodsId = effect.goodsId

                    when (operation) {
                        is Operation.AddToCart -> {
                            // Related items are searched before also-buy items. A good found in
                            // neither leaves good null and falls through to the AddToCart()
                            // branch.
                            val good =
                                state.goodsRelatedItemsState.items?.find { it.goods.id == goodsId }?.goods
                                    ?: state.goodsAlsoBuyItemsState.items?.find { it.goods.id == goodsId }?.goods
                            // The value -1 means no selected discount tier, which covers both a
                            // good that is not found and a good with no quantity discount promo.
                            val selectedQdpPosition = good?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1
                            when {
                                // With a tier selected, the cart quantity is set to
                                // calculateAddToCartCount instead of being raised by one; the 1
                                // only applies when the good is null.
                                selectedQdpPosition >= 0 -> emit(
                                    GoodsSimilarEffect.StartGoodsOperation(
                                        goodsId,
                                        Operation.SetValue(good?.let { calculateAddToCartCount(it) } ?: 1)
                                    )
                                )
                                // A null good also lands here, so a good found in neither list is
                                // added plainly.
                                good?.promoChipsPrices.isNullOrEmpty() -> emit(
                                    GoodsSimilarEffect.StartGoodsOperation(
                                        goodsId,
                                        Operation.AddToCart()
                                    )
                                )
                                else -> {
                                    // The bottom sheet state is marked as open before the dialog
                                    // is requested.
                                    emit(GoodsSimilarEffect.StampsBottomSheet.UpdateState(true))
                                    emit(GoodsSimilarEffect.Stamps.ShowAddWithStampsDialog(effect.goodsId))
                                }
                            }
                        }
                        Operation.Increase -> {
                            // Stamps come from the localGoods maps rather than from the item lists
                            // searched for AddToCart.
                            val goodsStamps = (state.goodsRelatedItemsState.localGoods[goodsId]
                                ?: state.goodsAlsoBuyItemsState.localGoods[goodsId])?.goodsStamps
                            // For example, stampsPerItem 3 with 2 available emits
                            // StartGoodsOperationStampsError, while a good with no goodsStamps
                            // counts as needing 0.
                            emit(
                                if ((goodsStamps?.stampsPerItem ?: 0) <= state.stampsState.availableStamps) {
                                    GoodsSimilarEffect.StartGoodsOperation(goodsId, operation)
                                } else {
                                    GoodsSimilarEffect.Stamps.StartGoodsOperationStampsError
                                }
                            )
                        }
                        Operation.Decrease, Operation.Remove ->
                            emit(GoodsSimilarEffect.StartGoodsOperation(goodsId, operation))
                        is Operation.SetValue -> {
                            // This is the same check as for Increase: only stampsPerItem is
                            // compared, not multiplied by the requested value.
                            val goodsStamps = (state.goodsRelatedItemsState.localGoods[goodsId]
                                ?: state.goodsAlsoBuyItemsState.localGoods[goodsId])?.goodsStamps
                            emit(
                                if ((goodsStamps?.stampsPerItem ?: 0) <= state.stampsState.availableStamps) {
                                    GoodsSimilarEffect.StartGoodsOperation(goodsId, operation)
                                } else {
                                    GoodsSimilarEffect.Stamps.StartGoodsOperationStampsError
                                }
                            )
                        }
                    }
                }
            }
    }
}
