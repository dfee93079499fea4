/*
 * Contract for the goods-to-order model: a state and effect model that is also a coroutine scope.
 */
package com.torletor.platform.cart.goods.to.order.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

internal interface GoodsToOrderInteractor : Model<GoodsToOrderState, GoodsToOrderEffect>, CoroutineScope
