/*
 * Narrows the cart finish effect stream to custom-quantity clicks. filterIsInstance drops every
 * other effect and casts the rest, keeping their order.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object CustomQtyClickFlowFilter : (Flow<CartFinishEffect>) -> Flow<CartFinishEffect.CustomQtyClick> {
    override operator fun invoke(
        flow: Flow<CartFinishEffect>
    ): Flow<CartFinishEffect.CustomQtyClick> = flow.filterIsInstance()
}
