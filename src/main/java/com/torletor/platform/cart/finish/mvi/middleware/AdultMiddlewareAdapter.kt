/*
 * Adapts the shared adult middleware to the cart finish screen, wrapping each reported Boolean
 * into a CartFinishEffect, AdultChanged by default.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class AdultMiddlewareAdapter @JvmOverloads constructor(
    value: (Boolean) -> CartFinishEffect = { CartFinishEffect.AdultChanged(it) }
) : AdultMiddleware.Adapter<CartFinishEffect>(
    adultChanged = value,
)
