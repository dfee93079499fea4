/*
 * Supplies the adult middleware with a mapper that, unless another is passed in, wraps a Boolean
 * in an AdultChanged effect.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

class AdultMiddlewareAdapter(
    mapper: (Boolean) -> FullScreenCouponsEffect = { FullScreenCouponsEffect.AdultChanged(it) }
) : AdultMiddleware.Adapter<FullScreenCouponsEffect>(mapper)
