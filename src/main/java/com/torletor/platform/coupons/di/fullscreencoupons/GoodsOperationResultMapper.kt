/*
 * Wraps a cart GoodsOperationResultEffect unchanged inside the full-screen coupons
 * GoodsOperationResult effect; as a stateless object, it can be used anywhere a function of that
 * type is expected.
 */
package com.torletor.platform.coupons.di.fullscreencoupons

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

object GoodsOperationResultMapper : (GoodsOperationResultEffect) -> FullScreenCouponsEffect.GoodsOperationResult {
    override fun invoke(input: GoodsOperationResultEffect): FullScreenCouponsEffect.GoodsOperationResult {
        return FullScreenCouponsEffect.GoodsOperationResult(input)
    }
}
