/*
 * Binds the cart-listener middleware to the combo-details types, so cart goods operation results
 * come back as ComboDetailsEffect.GoodsOperationResult effects.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState

val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<ComboDetailsEffect, ComboDetailsState>(
    ComboDetailsEffect::GoodsOperationResult
)
