/*
 * Turns each stamps-checked goods operation request into either a cart operation or a
 * stamps-related UI effect. Each request is paired with one widget state snapshot, and the goods
 * is looked up by id in that state. The operation type then decides the result. Add-to-cart may
 * open the stamps bottom sheet and dialog, or become a set-value from the selected
 * quantity-discount step. Set-value and increase are checked against the available stamps, while
 * decrease and remove pass straight through. A newer request cancels any decision still in
 * progress.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.stamps

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.middleware.GoodsSharedMiddleware
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.goods.entity.selectedQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/**
 * Holds no fields, so all behaviour lives in invoke and depends only on the incoming request and
 * the state snapshot it reads.
 */
class SharedStartGoodsOperationWithCheckStampsMiddleware<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect,
    SpecificState,
> :
    GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {
    /**
     * mapNotNull drops every effect that is not a shared stamps-check request, whether
     * sharedEffectOrNull gives null or the cast fails. Because of flatMapLatest, a request
     * arriving before the previous one finishes cancels the earlier inner flow, so its effects may
     * never be emitted.
     */
    override operator fun invoke(
        actions: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        states: Flow<GoodsWidgetState<W, SpecificState>>,
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> =
        actions
            .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck }
            .flatMapLatest { action ->
                states.take(1).flatMapLatest { state ->
                    flow<GoodsWidgetEffect<W, SpecificEffect>> {
                        // Without a goods list the request is dropped silently and no effect is
                        // emitted.
                        val goodsList = state.goodsList() ?: return@flow
                        // Stamps and local goods come from the same snapshot as the goods list, so
                        // every check below sees one consistent state.
                        val stampsState = state.stampsState
                        val localGoods = state.localGoods
                        // find returns the first match, so duplicate ids resolve to the earliest
                        // entry. An unknown id emits nothing, and this also applies to decrease
                        // and remove.
                        val goods = goodsList.find { it.goods.id == action.goodsId }?.goods ?: return@flow
                        val quantityDiscountPromo = goods.quantityDiscountPromo
                        when (action.operation) {
                            is GoodsOperationUtils.Operation.AddToCart -> {
                                // A negative index is treated as no quantity-discount step being
                                // selected, which leads to the plain add or the stamps dialog.
                                val selectedIndex = selectedIndexQDP(quantityDiscountPromo)
                                if (selectedIndex < 0) {
                                    when {
                                        // The bottom sheet visibility is emitted before the
                                        // dialog, so collectors receive them in that order.
                                        goods.promoChipsPrices.isNotEmpty() -> {
                                            emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Stamps.UpdateStampsBottomSheetVisibility(true)))
                                            // For example, a source named CATALOG with carousel id
                                            // 12 and no carousel name gives "CATALOG;12;". Null
                                            // parts become empty strings, but their separators are
                                            // kept.
                                            val sourceName = action.source
                                            // Format: "<source>;<carouselId>;<carouselName>"
                                            val source =
                                                StringBuilder().append(sourceName.name).append(";").append(action.carouselId?.toString() ?: "").append(";")
                                                    .append(action.carouselName ?: "").toString()
                                            emit(
                                                GoodsWidgetEffect.Shared(
                                                    GoodsSharedEffect.Stamps.ShowAddWithStampsDialog(action.goodsId, source)
                                                )
                                            )
                                        }
                                        else -> {
                                            // A fresh AddToCart is built, so the original
                                            // operation object is not forwarded. No stamps check
                                            // is done on this path.
                                            emit(
                                                GoodsWidgetEffect.Shared(
                                                    GoodsSharedEffect.Cart.StartOperation(
                                                        action.goodsId,
                                                        GoodsOperationUtils.Operation.AddToCart(),
                                                        action.source,
                                                        action.carouselName,
                                                        action.carouselId,
                                                    )
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // With a step selected, a single add becomes a set-value to
                                    // the count that calculateAddToCartCount derives from the
                                    // goods.
                                    emit(
                                        GoodsWidgetEffect.Shared(
                                            GoodsSharedEffect.Cart.StartOperation(
                                                action.goodsId,
                                                GoodsOperationUtils.Operation.SetValue(calculateAddToCartCount(goods)),
                                                action.source,
                                                action.carouselName,
                                                action.carouselId,
                                            )
                                        )
                                    )
                                }
                            }
                            is GoodsOperationUtils.Operation.SetValue -> {
                                // This is null when no promo step is selected or the step has no
                                // starting quantity. Either case falls back to the stamps check.
                                val value = selectedQDP(quantityDiscountPromo)?.quantityStart
                                if (value != null) {
                                    // The promo starting quantity replaces the requested value,
                                    // and the stamps check is skipped entirely.
                                    emit(
                                        GoodsWidgetEffect.Shared(
                                            GoodsSharedEffect.Cart.StartOperation(
                                                action.goodsId,
                                                GoodsOperationUtils.Operation.SetValue(value),
                                                action.source,
                                                action.carouselName,
                                                action.carouselId,
                                            )
                                        )
                                    )
                                } else {
                                    // A missing local entry or missing stamps counts as 0, which
                                    // passes the check whenever the available stamps are not
                                    // negative. Only one item's stamps are compared, whatever value
                                    // was requested.
                                    val stampsPerItem = localGoods[action.goodsId]?.goodsStamps?.stampsPerItem ?: 0
                                    val stampsAvailable = stampsState.availableStamps
                                    // Equality passes, so 5 stamps per item against 5 available
                                    // starts the operation, while 6 per item against 5 emits the
                                    // error.
                                    if (stampsPerItem <= stampsAvailable) {
                                        // The original operation is forwarded unchanged, keeping
                                        // the value that was requested.
                                        emit(
                                            GoodsWidgetEffect.Shared(
                                                GoodsSharedEffect.Cart.StartOperation(
                                                    action.goodsId,
                                                    action.operation,
                                                    action.source,
                                                    action.carouselName,
                                                    action.carouselId,
                                                )
                                            )
                                        )
                                    } else {
                                        // Only the error effect is emitted and no cart operation
                                        // starts.
                                        emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Stamps.StartGoodsOperationStampsError))
                                    }
                                }
                            }
                            // This uses the same per-item check as the set-value fallback, with a
                            // missing entry counting as 0. For example, 3 per item and 2 available
                            // gives the error.
                            GoodsOperationUtils.Operation.Increase -> {
                                val stampsPerItem = localGoods[action.goodsId]?.goodsStamps?.stampsPerItem ?: 0
                                val stampsAvailable = stampsState.availableStamps
                                if (stampsPerItem <= stampsAvailable) {
                                    emit(
                                        GoodsWidgetEffect.Shared(
                                            GoodsSharedEffect.Cart.StartOperation(
                                                action.goodsId,
                                                action.operation,
                                                action.source,
                                                action.carouselName,
                                                action.carouselId,
                                            )
                                        )
                                    )
                                } else {
                                    emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Stamps.StartGoodsOperationStampsError))
                                }
                            }
                            // Decrease and remove are forwarded without any stamps comparison,
                            // once the goods has been found above.
                            GoodsOperationUtils.Operation.Decrease,
                            GoodsOperationUtils.Operation.Remove -> emit(
                                GoodsWidgetEffect.Shared(
                                    GoodsSharedEffect.Cart.StartOperation(
                                        action.goodsId,
                                        action.operation,
                                        action.source,
                                        action.carouselName,
                                        action.carouselId,
                                    )
                                )
                            )
                        }
                    }
                }
            }
}
