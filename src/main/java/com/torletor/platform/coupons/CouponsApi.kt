/*
 * Exposes, as a Component, the factories that callers use to create the coupon feature's
 * components: the all-coupons list, full-screen coupons, and the code and phone input screens.
 */
package com.torletor.platform.coupons

import com.lansatec.feature.api.Component
import com.torletor.platform.coupons.allcoupons.AllCouponsComponent
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsComponent
import com.torletor.platform.coupons.transfer.InputCodeComponent
import com.torletor.platform.coupons.transfer.InputPhoneComponent

interface CouponsApi : Component {

    val allCouponsFactory: AllCouponsComponent.Factory

    val fullScreenCouponsFactory: FullScreenCouponsComponent.Factory

    val inputCodeFactory: InputCodeComponent.Factory

    val inputPhoneFactory: InputPhoneComponent.Factory

}
