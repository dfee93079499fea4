/*
 * Turns each stamp-check request from the listing's effect stream into the effect that should
 * follow it. Each request reads one snapshot of the current listing state. Because of
 * transformLatest, a newer request cancels any check still waiting on state. The operation type
 * picks the branch, and each branch emits either a StartGoodsOperation, the stamps error, or the
 * bottom sheet followed by the stamps dialog.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Мидлварь для проверки наличия штампов перед началом операции с корзиной для товара.
 * Для добавления товара с промо-ценами показывается диалог добавления за штампы,
 * для увеличения или установки количества проверяется, хватает ли доступных штампов.
 */
class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {
    /**
     * The opt-in is required because transformLatest is an experimental coroutines API.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        return actions.filterIsInstance<GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck>().transformLatest { check ->
            emitAll(
                flow {
                    // Only the first state emitted after the request is read, so the decision
                    // rests on one snapshot and the inner flow completes after one branch.
                    val state = states.first()
                    val operation = check.operation
                    val goodsId = check.goodsId
                    when (operation) {
                        is Operation.AddToCart -> {
                            // Goods are looked up in the displayed items list. A null list or an
                            // id that is not in it gives null, which later leads to a plain
                            // AddToCart.
                            val goods =
                                state.goodsItemsState.items?.firstOrNull { it.goods.id == goodsId }?.goods
                            // Goods that are missing or have no quantity-discount promo give -1,
                            // so only a non-negative index from selectedIndexQDP takes the
                            // SetValue path.
                            val indexOfSelectedPromoOption =
                                goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1
                            if (indexOfSelectedPromoOption >= 0) {
                                emit(
                                    GoodsListingEffect.StartGoodsOperation(
                                        goodsId,
                                        Operation.SetValue(goods?.let { calculateAddToCartCount(it) } ?: 0)
                                    )
                                )
                                // The early return keeps the promo-chip check below from also
                                // emitting for the same request.
                                return@flow
                            }
                            if (goods == null || goods.promoChipsPrices.isNullOrEmpty()) {
                                emit(
                                    GoodsListingEffect.StartGoodsOperation(
                                        goodsId,
                                        Operation.AddToCart()
                                    )
                                )
                            } else {
                                // The bottom sheet state is emitted before the dialog effect, and
                                // collectors receive them in that order.
                                emit(GoodsListingEffect.BottomSheet.State(true))
                                emit(GoodsListingEffect.Stamps.ShowAddWithStampsDialog(goodsId = check.goodsId))
                            }
                        }
                        Operation.Increase, is Operation.SetValue -> {
                            // This branch reads the localGoods map rather than the items list.
                            // Unknown goods or goods without stamp data need 0 stamps.
                            val goods = state.goodsItemsState.localGoods[goodsId]
                            val requiredScans = goods?.goodsStamps?.stampsPerItem ?: 0
                            val availableScans = state.stampsState.availableStamps
                            // Only the stamps for a single item are compared, not multiplied by a
                            // target quantity. With 3 per item and 5 available, even SetValue(4)
                            // starts. With 2 available, the error effect is emitted instead.
                            val effect = if (requiredScans <= availableScans) {
                                GoodsListingEffect.StartGoodsOperation(goodsId, operation)
                            } else {
                                GoodsListingEffect.Stamps.StartGoodsOperationStampsError
                            }
                            emit(effect)
                        }
                        // Уменьшение и удаление не требуют проверки штампов
                        Operation.Decrease, Operation.Remove -> {
                            emit(GoodsListingEffect.StartGoodsOperation(goodsId, operation))
                        }
                    }
                }
            )
        }
    }
}
