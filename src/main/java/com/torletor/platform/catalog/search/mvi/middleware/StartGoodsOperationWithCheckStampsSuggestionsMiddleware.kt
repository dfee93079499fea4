/*
 * Routes requests to start a cart operation from the search suggestions list through stamp and
 * quantity-promo checks before they are carried out. Only StartGoodsOperationWithStampsCheck
 * effects are handled. Each one reads a single state snapshot, picks a branch by operation type,
 * and emits either a StartGoodsOperationFromSuggestion effect, a stamps error, or the bottom-sheet
 * update plus dialog pair. A newer request cancels one still in progress.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.StampsBottomSheet.UpdateState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.StartGoodsOperationFromSuggestion
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SuggestionsStamps.ShowAddWithStampsDialog
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationStampsError
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * обрабатываем события списка саджеста гуд айтемов, связанные с марками
 */
class StartGoodsOperationWithCheckStampsSuggestionsMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<Any> {

    /**
     * Matches the function-type signature, so the middleware can be invoked directly as a function
     * of the effect and state flows; the returned flow emits only effects.
     */
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<Any> {

        // transformLatest cancels the inner flow for the previous effect when a new one arrives,
        // so a quick second tap replaces the first rather than queuing behind it.
        return effects
            .filterIsInstance<StartGoodsOperationWithStampsCheck>()
            .transformLatest { effect ->
                emitAll(
                    flow {
                        // Takes the first value the states flow yields as a snapshot; later state
                        // changes do not affect this decision.
                        val state = states.first()
                        val operation = effect.operation
                        val goodsId = effect.goodsId

                        // определяем действие операции с марками
                        when (operation) {
                            is Operation.AddToCart -> {
                                // находим item
                                val item = state.suggestionsItems?.find { it.goods.id == goodsId }?.goods

                                // этот товар в акции?
                                val qdpIndex = item?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1
                                // selectedIndexQDP returns a non-negative index when a quantity
                                // promo tier applies; a missing item or promo falls back to -1, so
                                // both count as not in the promo.
                                val isQDPGood = qdpIndex >= 0

                                // этот товар с марками?
                                val isStampGoods = item?.let {
                                    // Any non-empty promoChipsPrices list marks the goods as stamp
                                    // goods; null and empty lists both mean no stamps.
                                    val isStamps = it.promoChipsPrices.isNullOrEmpty().not()

                                    isStamps
                                } ?: false

                                // Branches are checked top to bottom, so a promo item goes the
                                // SetValue route even if it also has stamp prices.
                                when (true) {
                                    // это товар по акции?
                                    isQDPGood -> {
                                        // Turns the add into setting an absolute count from
                                        // calculateAddToCartCount, so the cart jumps straight to
                                        // the quantity the promo needs instead of adding one.
                                        emit(
                                            StartGoodsOperationFromSuggestion(
                                                goodsId = goodsId,
                                                operation = Operation.SetValue(item?.run { calculateAddToCartCount(this) } ?: 1)
                                            )
                                        )
                                    }
                                    // это товар не из марок?
                                    (isStampGoods.not() || item == null) -> {
                                        // Goods without stamps, or goods not found in the
                                        // suggestions, get a plain add with no dialog.
                                        emit(
                                            StartGoodsOperationFromSuggestion(
                                                goodsId = goodsId,
                                                operation = Operation.AddToCart()
                                            )
                                        )
                                    }
                                    // товар с марками, тогда отображаем диалоговое окно добавления с марками
                                    else -> {
                                        // The bottom-sheet state is marked shown before the dialog
                                        // effect is emitted, so whatever handles the dialog sees
                                        // the sheet already open.
                                        emit(UpdateState(isShow = true))
                                        emit(ShowAddWithStampsDialog(goodsId = effect.goodsId))
                                    }
                                }

                            }
                            // Increase and SetValue are both gated on stamps. Goods with no local
                            // entry or no goodsStamps count as needing 0 stamps.
                            Operation.Increase, is Operation.SetValue -> {
                                // цифры на которые осуществляем проверку
                                val stampsPerItem = state.goodsItemsState.localGoods[goodsId]
                                    ?.run { goodsStamps?.stampsPerItem } ?: 0
                                val availableStamps = state.stampsState.availableStamps

                                // проверяем количество доступных марок
                                when {
                                    // Compares only the per-item stamp cost against the stamps
                                    // available. For example, 3 per item with 2 available emits
                                    // StartGoodsOperationStampsError, while 2 per item with 2
                                    // available lets the operation through unchanged.
                                    stampsPerItem <= availableStamps ->
                                        emit(
                                            StartGoodsOperationFromSuggestion(
                                                goodsId = goodsId,
                                                operation = operation
                                            )
                                        )
                                    else -> emit(StartGoodsOperationStampsError)
                                }
                            }

                            // Lowering a quantity needs no stamp check, so the operation is
                            // forwarded as is.
                            Operation.Decrease ->
                                emit(
                                    StartGoodsOperationFromSuggestion(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                )

                            // Removal is forwarded unchanged for the same reason as Decrease.
                            Operation.Remove ->
                                emit(
                                    StartGoodsOperationFromSuggestion(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                )
                        }
                    }
                )
            }
    }
}
