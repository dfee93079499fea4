/*
 * Turns each quantity-discount selection in a goods widget into shared effects, judged against the
 * widget's current state. Each SelectQuantityDiscount from the incoming effects is paired with the
 * first state value. If the goods has no count in localGoods, only SelectedQuantityDiscount is
 * emitted. Otherwise checkQuantity compares the tier's starting quantity with that count and, when
 * they differ, emits the selection followed by a cart set-value operation with a stamps check.
 * Every other incoming effect is dropped, and flatMapLatest cancels handling of an older selection
 * once a newer one arrives.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.QuantityDiscount.SelectQuantityDiscount
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.QuantityDiscount.SelectedQuantityDiscount
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.favorites.GoodsWithAnimation

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

class SharedQuantityDiscountMiddleware<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState> :
    GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {

    /**
     * The opt-in is required because flatMapLatest is an experimental coroutines API.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        data: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        states: Flow<GoodsWidgetState<W, SpecificState>>
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> {
        return data
            .mapNotNull { it.sharedEffectOrNull() as? SelectQuantityDiscount }
            .flatMapLatest { effect ->
                // Only the current state is needed to handle the selection
                states
                    .take(1)
                    .flatMapLatest { state ->
                        flow<GoodsWidgetEffect<W, SpecificEffect>> {
                            // A goods missing from localGoods, or one with a null count, is
                            // treated as count 0.
                            val count = state.localGoods[effect.goodsId]?.goodsCount?.count ?: 0
                            when (count) {
                                // Nothing is in the cart yet, so the tier is only marked as
                                // selected and no cart operation starts.
                                0 -> {
                                    val effect = SelectedQuantityDiscount(
                                        index = effect.index,
                                        goodsId = effect.goodsId
                                    )
                                    emit(GoodsWidgetEffect.Shared(effect))
                                }
                                else -> {
                                    // With no goods list there is no tier to look up, so this flow
                                    // completes without emitting anything.
                                    val goods = state.goodsList() ?: return@flow
                                    // Passing this flow's collector lets checkQuantity emit
                                    // straight into the middleware's output stream.
                                    checkQuantity(
                                        script = this,
                                        goodsId = effect.goodsId,
                                        index = effect.index,
                                        count = count,
                                        widgetTitle = effect.widgetTitle,
                                        source = effect.source,
                                        carouselId = effect.carouselId,
                                        goods = goods,
                                    )
                                }
                            }
                        }
                    }
            }
    }

    /**
     * Emits either nothing or two effects into script, always the selection first and then the
     * cart operation.
     */
    private suspend fun checkQuantity(
        script: FlowCollector<GoodsWidgetEffect<W, SpecificEffect>>,
        goodsId: String,
        index: Int,
        count: Int,
        widgetTitle: String?,
        source: AddRemoveSource,
        carouselId: Int?,
        goods: List<GoodsWithAnimation>,
    ) {
        // The first goods with a matching id supplies the promo tier at index; a missing goods,
        // promo list or quantityStart falls back to 0.
        val quantityStart = goods.firstOrNull { it.goods.id == goodsId }
            ?.goods
            ?.quantityDiscountPromo
            ?.get(index)
            ?.quantityStart
            ?: 0

        // For example, a quantityStart of 5 and a count of 3 give a diff of 2, while 3 and 3 give
        // 0.
        val diff = quantityStart - count

        when {
            // The cart already holds exactly the tier's starting quantity, so neither the
            // selection nor an operation is emitted.
            diff == 0 -> {
                return
            }
            else -> {
                val effect = SelectedQuantityDiscount(
                    index = index,
                    goodsId = goodsId
                )

                script.emit(GoodsWidgetEffect.Shared(effect))

                // SetValue uses the tier start, not diff, so a count of 8 against a start of 5
                // also ends at 5, which lowers the count.
                val operation = GoodsOperationUtils.Operation.SetValue(quantityStart)

                // The widget title is passed on as carouselName, together with the selection's
                // source and carouselId.
                GoodsWidgetEffect.Shared(
                    StartGoodsOperationWithStampsCheck(
                        goodsId = goodsId,
                        operation = operation,
                        source = source,
                        carouselName = widgetTitle,
                        carouselId = carouselId
                    )
                )
                    .run { script.emit(this) }
            }
        }
    }
}
