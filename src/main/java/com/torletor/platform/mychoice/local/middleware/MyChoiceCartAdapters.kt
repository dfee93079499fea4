/*
 * Gives the cart listener middleware an adapter that wraps each goods operation result it receives
 * in a MyChoice local effect.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<MyChoiceLocalEffect, MyChoiceLocalState> {
    MyChoiceLocalEffect.GoodsOperationResult(it)
}
