/*
 * Declares a factory that builds the phone-input subcomponent from InputPhoneArguments, returning
 * the concrete DaggerCouponsComponent inner implementation type.
 */
package com.torletor.platform.coupons.transfer

import com.torletor.platform.coupons.di.DaggerCouponsComponent
import com.torletor.platform.coupons.di.`DaggerCouponsComponent$InputPhoneSubComponentImpl`

interface InputPhoneComponent {
    interface Factory {
        fun create(
            arguments: InputPhoneArguments
        ): `DaggerCouponsComponent$InputPhoneSubComponentImpl`
    }
}
