/*
 * Declares a factory that builds the code-input subcomponent from InputCodeArguments, returning
 * the concrete DaggerCouponsComponent inner implementation type.
 */
package com.torletor.platform.coupons.transfer

import com.torletor.platform.coupons.di.DaggerCouponsComponent
import com.torletor.platform.coupons.di.`DaggerCouponsComponent$InputCodeSubComponentImpl`

interface InputCodeComponent {
    interface Factory {
        fun create(
            arguments: InputCodeArguments
        ): `DaggerCouponsComponent$InputCodeSubComponentImpl`
    }
}
