/*
 * Contract that the coupon screens call to move between screens. Some methods take an already
 * built fragment to show, while others take only the data needed to open a target. No method
 * returns a value, so the implementation alone decides how each transition is carried out.
 */
package com.torletor.platform.coupons.api

import com.torletor.platform.coupons.allcoupons.AllCouponsFragment
import com.torletor.platform.coupons.fullscreenbarcode.CouponBarcodeArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsFragment
import com.torletor.platform.coupons.transfer.inputcode.InputCodeFragment
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneFragment
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods

interface CouponsAndroidNavigation {
    fun openFullScreenBarcode(arguments: CouponBarcodeArguments)
    fun navigateBack()

    fun backToStartedScreen(screenName: String)
    /**
     * pageSource must always be given, while sourceName may be null.
     */
    fun navigateToSkuDetails(goods: Goods, pageSource: ProductPageSource, sourceName: String?)
    fun openCouponDetails(fragment: FullScreenCouponsFragment)
    fun replaceCouponDetails(fragment: FullScreenCouponsFragment)
    fun openAllCouponsScreen(fragment: AllCouponsFragment)
    fun openInputCodeScreen(fragment: InputCodeFragment)
    fun openInputPhoneScreen(fragment: InputPhoneFragment)
}
