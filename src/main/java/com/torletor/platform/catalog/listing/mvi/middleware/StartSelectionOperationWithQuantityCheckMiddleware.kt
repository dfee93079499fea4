/*
 * Turns each StartSelectionOperationWithQuantityCheck effect into follow-up effects for the
 * carousel selection flow. It reads one state snapshot per action and picks a result by operation
 * type. Adds become a SetValue, pass through, or open the stamps dialog, depending on the item's
 * quantity promo and promo chips. Decrease and Remove always pass through. Increase and SetValue
 * pass only when the item's stamps per item fit within the available stamps.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class StartSelectionOperationWithQuantityCheckMiddleware : Middleware<GoodsListingEffect, GoodsListingState> {
    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<GoodsListingEffect> {
        // flatMapLatest cancels a still-running check when a newer action arrives, so only the
        // latest action's result is emitted.
        return actions.filterIsInstance<GoodsListingEffect.StartSelectionOperationWithQuantityCheck>()
            .flatMapLatest { action ->
                flow {
                    // Takes only the first state value for this action, so all later checks use
                    // this one snapshot.
                    val currentState = states.first()
                    val goodsId = action.goodsId
                    when (val operation = action.operation) {
                        is GoodsOperationUtils.Operation.AddToCart -> {
                            val goods = currentState.carouselSelectionState?.goods?.find { it.goods.id == goodsId }?.goods
                            // Defaults to -1 when the item is not in the carousel or has no
                            // quantity promo, which skips the SetValue branch.
                            val selectedQDP = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1

                            // A null goods also counts as empty here, so an unknown item falls
                            // through to a plain add.
                            val isEmptyChips = goods?.promoChipsPrices.isNullOrEmpty()
                            if (selectedQDP >= 0) {
                                // With a promo index of 0 or more, the add becomes a SetValue of
                                // the computed count, or 0 if goods is null.
                                emit(
                                    GoodsListingEffect.StartSelectionGoodsOperation(
                                        goodsId = goodsId,
                                        operation = GoodsOperationUtils.Operation.SetValue(
                                            value = goods?.let { calculateAddToCartCount(it) } ?: 0
                                        )
                                    )
                                )
                            } else if (isEmptyChips) {
                                emit(
                                    GoodsListingEffect.StartSelectionGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                )
                            } else {
                                // The bottom sheet state is emitted before the stamps dialog, in
                                // that order.
                                emit(GoodsListingEffect.BottomSheet.State(true))
                                emit(GoodsListingEffect.Stamps.ShowAddWithStampsDialog(goodsId = action.goodsId))
                            }
                        }

                        GoodsOperationUtils.Operation.Decrease,
                        GoodsOperationUtils.Operation.Remove -> {
                            emit(
                                GoodsListingEffect.StartSelectionGoodsOperation(
                                    goodsId = goodsId,
                                    operation = operation
                                )
                            )
                        }

                        GoodsOperationUtils.Operation.Increase,
                        is GoodsOperationUtils.Operation.SetValue -> {
                            // An item missing from localGoods, or one without stamp data, needs 0
                            // stamps.
                            val stampsPerItem = currentState.goodsItemsState.localGoods[goodsId]?.goodsStamps?.stampsPerItem ?: 0

                            val availableStamps = currentState.stampsState.availableStamps

                            // For example, 3 stamps per item against 2 available emits the stamps
                            // error instead of the operation.
                            if (stampsPerItem <= availableStamps)
                                emit(
                                    GoodsListingEffect.StartSelectionGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                )
                            else
                                emit(GoodsListingEffect.Stamps.StartGoodsOperationStampsError)
                        }
                    }
                }
            }
    }
}
