/*
 * Turns each StartGoodsOperationWithStampsCheck action into follow-up effects. Depending on the
 * goods and the stamps balance, these effects start a goods operation, report a stamps shortage,
 * or open the add-with-stamps dialog. For every action the middleware reads one state snapshot,
 * picks a branch by operation kind, and emits a short flow of effects. Because transformLatest is
 * used, a newer check action cancels any emission still pending for an older one.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect.StartGoodsOperation
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect.Stamps.ShowAddWithStampsDialog
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect.Stamps.StartGoodsOperationStampsError
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect.Stamps.StartGoodsOperationWithStampsCheck
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect.StampsBottomSheet.UpdateState
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class StartGoodsOperationWithCheckStampsMiddleware :
    Middleware<AppDiscoveryClubEffect, AppDiscoveryClubState> {
    override fun invoke(
        actions: Flow<AppDiscoveryClubEffect>,
        states: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> {
        return actions
            .filterIsInstance<StartGoodsOperationWithStampsCheck>()
            .transformLatest { storeAction ->
                emitAll(states.first().run {
                    val goodsState = newProductsCarouselState
                    val availableStampsCount = stampsState.availableStamps
                    val widget = goodsState.widget
                    val operation = storeAction.operation
                    val localState = goodsItemsState.localGoods
                    val goodsId = storeAction.goodsId
                    when (operation) {
                        is Operation.AddToCart -> {
                            val localGood = goodsItemsState.items?.firstOrNull {
                                it.goods.id == goodsId
                            }?.goods
                            // A missing good or a good without a quantity discount promo maps to
                            // -1, which skips the promo branch and falls through to the
                            // promo-chips check.
                            val selectedIndex =
                                localGood?.quantityDiscountPromo?.let { selectedIndexQDP(it) }
                                    ?: -1
                            when {
                                /* QDP promo */
                                selectedIndex >= 0 -> {
                                    // Adding under a selected quantity promo is sent as SetValue
                                    // with the count from calculateAddToCartCount, not as a plain
                                    // AddToCart.
                                    val count = localGood?.let { calculateAddToCartCount(it) } ?: 0
                                    flowOf(
                                        StartGoodsOperation(
                                            goodsId, widget.relationId, widget.widgetName,
                                            Operation.SetValue(count)
                                        )
                                    )
                                }
                                /* No promo chips */
                                localGood?.promoChipsPrices.isNullOrEmpty() -> {
                                    // isNullOrEmpty is also true when localGood is null, so a good
                                    // not found in goodsItemsState.items is added directly without
                                    // any stamps dialog.
                                    flowOf(
                                        StartGoodsOperation(
                                            goodsId, widget.relationId, widget.widgetName,
                                            Operation.AddToCart()
                                        )
                                    )
                                }
                                /* Stamps promo */
                                else -> {
                                    // flowOf keeps this order, so the bottom-sheet state update is
                                    // emitted before the dialog effect for this goodsId.
                                    flowOf(
                                        UpdateState(true),
                                        ShowAddWithStampsDialog(goodsId)
                                    )
                                }
                            }
                        }

                        Operation.Increase, is Operation.SetValue -> {
                            // Goods absent from localGoods, or without stamps data, count as
                            // needing 0 stamps, so the check below passes for them.
                            val stampsPerItem =
                                localState[goodsId]?.goodsStamps?.stampsPerItem ?: 0
                            // The comparison is <=, so an exact balance is enough. For example, 2
                            // per item with 2 available proceeds, while 3 per item with 2
                            // available yields StartGoodsOperationStampsError.
                            val isStampsEnough = stampsPerItem <= availableStampsCount
                            flowOf(
                                if (isStampsEnough) StartGoodsOperation(
                                    goodsId, widget.relationId, widget.widgetName, operation
                                ) else StartGoodsOperationStampsError
                            )
                        }

                        // Decrease and Remove skip the stamps check and forward the original
                        // operation unchanged.
                        Operation.Decrease, Operation.Remove -> {
                            flowOf(
                                StartGoodsOperation(
                                    goodsId, widget.relationId, widget.widgetName, operation
                                )
                            )
                        }
                    }
                })
            }
    }
}
