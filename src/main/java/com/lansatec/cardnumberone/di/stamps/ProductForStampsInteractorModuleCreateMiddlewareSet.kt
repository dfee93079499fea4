/*
 * Exposes the GoodsOperationResult constructor as a function that wraps a cart goods-operation
 * effect into a stamps product effect.
 */
package com.lansatec.cardnumberone.di.stamps

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect

val createMiddlewareSet: (GoodsOperationResultEffect) -> ProductForStampsEffect.GoodsOperationResult =
    ProductForStampsEffect::GoodsOperationResult
