/*
 * Joins the order-goods Model contract with a CoroutineScope for implementers.
 */
package com.torletor.platform.cart.ordergoods.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface OrderGoodsInteractor: Model<OrderGoodsState, OrderGoodsEffect>, CoroutineScope
