/*
 * Wraps each cart goods operation result effect in the action detail screen's goods operation
 * result effect.
 */
package com.torletor.platform.goods_action.legacy.di

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal val goodsOperationResultMapper: (GoodsOperationResultEffect) -> ActionDetailEffect.GoodsOperationResult =
    { effect -> ActionDetailEffect.GoodsOperationResult(effect) }
