/*
 * Declares a Factory whose create() returns a DaggerProfileComponent$PaperCouponSubComponentImpl,
 * typed to that concrete class rather than an interface.
 */
package com.torletor.platform.profile.paperCoupon

import com.torletor.platform.profile.di.`DaggerProfileComponent$PaperCouponSubComponentImpl`

interface PaperCouponComponent {

    interface Factory {
        fun create(): `DaggerProfileComponent$PaperCouponSubComponentImpl`
    }
}
