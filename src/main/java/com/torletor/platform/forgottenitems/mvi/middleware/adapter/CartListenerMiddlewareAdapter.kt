/*
 * Holds one shared cart-listener adapter for the forgotten-items store, which wraps each goods
 * operation result into a GoodsOperationResult effect.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState

val forgottenItemsCartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState>(
    ForgottenItemsEffect::GoodsOperationResult,
)
