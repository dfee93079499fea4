/*
 * Wraps a cart operation result in the shared cart-listener effect so goods widgets receive it as
 * one of their own effects; being a function type, an instance can be passed wherever such a
 * converter is expected.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

/**
 * Mapper that converts GoodsOperationResultEffect to GoodsWidgetEffect.Shared.
 */
class SharedEffectMapper : (GoodsOperationResultEffect) -> GoodsWidgetEffect<Nothing, Nothing> {
    override fun invoke(effect: GoodsOperationResultEffect): GoodsWidgetEffect<Nothing, Nothing> =
        GoodsWidgetEffect.Shared(
            GoodsSharedEffect.CartListener.OperationResult(effect)
        )
}
