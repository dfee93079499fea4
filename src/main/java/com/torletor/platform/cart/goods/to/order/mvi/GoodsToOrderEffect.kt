/*
 * Root type for the effects that GoodsToOrderModel passes to its store.
 */
package com.torletor.platform.cart.goods.to.order.mvi

internal sealed class GoodsToOrderEffect
