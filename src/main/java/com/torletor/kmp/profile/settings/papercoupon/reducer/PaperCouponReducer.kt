/*
 * Turns a paper coupon effect into the next state: Change gives PaperCouponState(true), Succeeded
 * or Failed give PaperCouponState(false), and every other listed effect returns the incoming state
 * unchanged.
 */
package com.torletor.kmp.profile.settings.papercoupon.reducer

import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponEffect
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponState

/**
 * This when has no else branch, so any new PaperCouponEffect subtype must be added here, and the
 * first two cases discard the previous state.
 */
val PaperCouponReducer: (PaperCouponEffect, PaperCouponState) -> PaperCouponState =
    { effect, state ->
        when (effect) {
            is PaperCouponEffect.Change -> PaperCouponState(true)

            is PaperCouponEffect.Succeeded,
            is PaperCouponEffect.Failed -> PaperCouponState(false)

            is PaperCouponEffect.Finished,
            is PaperCouponEffect.ConsentsAccepted,
            is PaperCouponEffect.Navigation,
            is PaperCouponEffect.Analytics -> state
        }
    }
