/*
 * Exposes the GoodsOperationResult constructor as a function that wraps a cart goods-operation
 * effect into an all-goods stamps effect.
 */
package com.lansatec.cardnumberone.di.stamps.allgoods

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect

val createMiddlewareSet: (GoodsOperationResultEffect) -> StampsAllGoodsEffect.GoodsOperationResult =
    StampsAllGoodsEffect::GoodsOperationResult
