/*
 * Defines the closed set of navigation commands that the coupon screens emit; because the
 * interface is sealed, a when over CouponsCommand can cover every case without an else branch.
 */
package com.torletor.platform.coupons

import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments
import com.torletor.platform.coupons.fullscreenbarcode.CouponBarcodeArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Command

sealed interface CouponsCommand : Command {
    object Back : CouponsCommand
    /**
     * Unlike Back, this names its target screen by key.
     */
    data class BackToStartedScreen(val screenKey: String) : CouponsCommand
    /**
     * recommendationId is nullable, so goods can be opened with no recommendation attached.
     */
    data class OpenSkuDetails(
        val goods: Goods,
        val productPageSource: ProductPageSource,
        val recommendationId: String?
    ) : CouponsCommand
    data class AllCouponsScreen(val args: AllCouponsScreenArguments) : CouponsCommand
    data class OpenCouponDetails(val args: FullScreenCouponsArguments) : CouponsCommand
    /**
     * Takes the same arguments as OpenCouponDetails; only the command type differs, so the
     * navigation handler decides how each is applied.
     */
    data class ReplaceCouponDetails(val args: FullScreenCouponsArguments) : CouponsCommand
    data class OpenFullScreenBarcode(val args: CouponBarcodeArguments) : CouponsCommand
    data class OpenInputCodeScreen(val args: InputCodeArguments) : CouponsCommand
    data class OpenInputPhoneScreen(val args: InputPhoneArguments) : CouponsCommand
}
