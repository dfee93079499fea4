/*
 * Narrows a stream of screen effects to custom quantity clicks by wrapping it in
 * CustomQtyClickFilteredFlow, so nothing runs until the result is collected.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import kotlinx.coroutines.flow.Flow

object CustomQtyClickFilter : (Flow<FullScreenCouponsEffect>) -> Flow<FullScreenCouponsEffect.SkusEffect.CustomQtyClick> {
    override fun invoke(upstream: Flow<FullScreenCouponsEffect>) =
        CustomQtyClickFilteredFlow(upstream)
}
