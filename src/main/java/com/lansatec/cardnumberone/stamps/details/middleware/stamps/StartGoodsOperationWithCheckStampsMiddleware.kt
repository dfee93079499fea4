/*
 * Decides how a requested goods operation should proceed, based on the stamps and promo data in
 * the current state. It keeps only stamps-check start effects and reads one state snapshot for
 * each. Depending on the operation kind, it emits either a plain StartGoodsOperation effect, a
 * pair of effects that show the add-with-stamps dialog, or a stamps error effect. flatMapLatest
 * cancels the unfinished handling of an earlier effect when a newer one arrives.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.stamps

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<ProductForStampsEffect>, Flow<ProductForStampsState>) -> Flow<ProductForStampsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<ProductForStampsEffect>, states: Flow<ProductForStampsState>): Flow<ProductForStampsEffect> {
        return effects
            .filterIsInstance<ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { effect ->
                flow<ProductForStampsEffect> {
                    // Only the first state value is taken, so every decision below uses one
                    // snapshot read when the effect is handled; later state changes do not affect
                    // it.
                    var state = states.first()
                    val operation = effect.operation
                    val operation1 = effect.operation
                    val goodsId = effect.goodsId
                    // orEmpty gives a non-null carousel id, which is used both for the state
                    // lookups and in every emitted effect.
                    val carouselId = effect.carouselId.orEmpty()
                    when (operation) {
                        is GoodsOperationUtils.Operation.AddToCart -> {
                            val goodsByIndex = state.goodsItemStateByCarouselId(carouselId)?.items?.firstOrNull { it.goods.id == goodsId }?.goods
                            // -1 when the goods or its quantity discount promos are missing
                            val selectedIndex = goodsByIndex?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1
                            // A non-negative index means a quantity discount tier is selected, so
                            // adding to the cart becomes a SetValue with the count from
                            // calculateAddToCartCount.
                            if (selectedIndex >= 0) {
                                val value = GoodsOperationUtils.Operation.SetValue(goodsByIndex?.let { calculateAddToCartCount(it) } ?: 0)
                                emit(ProductForStampsEffect.StartGoodsOperation(carouselId, goodsId, value))
                            } else if (goodsByIndex?.promoChipsPrices?.isEmpty() == false) {
                                // When promo chip prices exist, the dialog show state is emitted
                                // first, then the dialog request for the same goods and carousel.
                                emit(ProductForStampsEffect.Stamps.AddWithStampsDialogShowState(true))
                                emit(ProductForStampsEffect.Stamps.ShowAddWithStampsDialog(effect.goodsId, carouselId))
                            } else {
                                // With no discount tier and no promo chip prices, the add is
                                // forwarded unchanged.
                                emit(ProductForStampsEffect.StartGoodsOperation(carouselId, goodsId, GoodsOperationUtils.Operation.AddToCart()))
                            }
                        }

                        GoodsOperationUtils.Operation.Increase -> {
                            // Missing carousel, goods or stamps data gives 0 stamps per item. For
                            // example, with 3 stamps per item, 5 available passes but 2 emits the
                            // error.
                            val stampsPerItem = state.goodsItemStateByCarouselId(carouselId)?.localGoods?.get(goodsId)?.goodsStamps?.stampsPerItem ?: 0
                            if (stampsPerItem <= state.availableToSpendStamps) {
                                emit(ProductForStampsEffect.StartGoodsOperation(carouselId, goodsId, operation1))
                            } else {
                                emit(ProductForStampsEffect.Stamps.StartGoodsOperationStampsError)
                            }
                        }

                        // Decrease and Remove are forwarded without any stamps check.
                        GoodsOperationUtils.Operation.Decrease, GoodsOperationUtils.Operation.Remove -> emit(
                            ProductForStampsEffect.StartGoodsOperation(carouselId, goodsId, operation1)
                        )

                        is GoodsOperationUtils.Operation.SetValue -> {
                            // Uses the same check as Increase, comparing the stamps for one item
                            // with the stamps available to spend.
                            val stampsPerItem = state.goodsItemStateByCarouselId(carouselId)?.localGoods?.get(goodsId)?.goodsStamps?.stampsPerItem ?: 0
                            if (stampsPerItem <= state.availableToSpendStamps) {
                                emit(ProductForStampsEffect.StartGoodsOperation(carouselId, goodsId, operation1 as GoodsOperationUtils.Operation.SetValue))
                            } else {
                                emit(ProductForStampsEffect.Stamps.StartGoodsOperationStampsError)
                            }
                        }
                    }
                }
            }
    }
}
