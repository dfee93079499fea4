/*
 * Combines the coupon page's state-and-effect model contract with a coroutine scope in one type.
 */
package com.torletor.platform.coupons.fullscreencoupons

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface FullScreenCouponsInteractor : Model<FullScreenCouponsState, FullScreenCouponsEffect>, CoroutineScope
