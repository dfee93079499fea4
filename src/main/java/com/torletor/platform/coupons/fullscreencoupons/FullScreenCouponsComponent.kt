/*
 * Declares a Factory whose create turns FullScreenCouponsArguments into the concrete
 * DaggerCouponsComponent$FullScreenCouponsSubComponentImpl rather than an interface type.
 */
package com.torletor.platform.coupons.fullscreencoupons

import com.torletor.platform.coupons.di.`DaggerCouponsComponent$FullScreenCouponsSubComponentImpl`

interface FullScreenCouponsComponent {
    interface Factory {
        fun create(
            arguments: FullScreenCouponsArguments,
        ): `DaggerCouponsComponent$FullScreenCouponsSubComponentImpl`
    }
}
