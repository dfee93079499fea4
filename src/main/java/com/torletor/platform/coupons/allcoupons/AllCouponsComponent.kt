/*
 * Declares the factory contract that turns screen arguments into the all-coupons Dagger
 * subcomponent implementation.
 */
package com.torletor.platform.coupons.allcoupons

import com.torletor.platform.coupons.di.`DaggerCouponsComponent$AllCouponsSubComponentImpl`

interface AllCouponsComponent {

    interface Factory {
        fun create(
            arguments: AllCouponsScreenArguments
        ): `DaggerCouponsComponent$AllCouponsSubComponentImpl`
    }
}
