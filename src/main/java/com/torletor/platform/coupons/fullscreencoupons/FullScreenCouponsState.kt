/*
 * Holds one immutable snapshot of the full-screen coupon screen. It covers the coupon with its
 * code, the progress and visibility flags for dialogs and bottom sheets, the goods and stamps
 * sub-states, and the store, delivery type and lifecycle state.
 */
package com.torletor.platform.coupons.fullscreencoupons

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.barcode.BarcodeType
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

/**
 * couponState, store, isGoodsLoadingError and customQtyGoodsId are nullable. Despite its
 * Boolean-style name, isGoodsLoadingError carries the BaseError itself.
 */
data class FullScreenCouponsState(
    val couponState: CouponState?,
    val deleteInProgress: Boolean,
    val activateInProgress: Boolean,
    val showAlertDialog: Boolean,
    val store: UserStore?,
    val isAuthorized: Boolean,
    val isBirthdayCoupon: Boolean,
    val isSubscriptionCoupon: Boolean,
    val isRulesExpanded: Boolean,
    val isGoodsLoadingError: BaseError?,
    val goodsItemsState: GoodsItemsState,
    val stampsState: StampsState,
    val stampsBottomSheetVisibilityState: CouponBottomSheetVisibilityState,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val lifecycleState: LifecycleState,
    val isShowMoreBtn: Boolean,
    val showRulesBottomSheet: Boolean,
    val customQtyGoodsId: String?,
) {
    /**
     * Pairs the coupon with its code string and that code's BarcodeType, so the three are present
     * or absent together through the parent's nullable couponState.
     */
    data class CouponState(
        val coupon: Coupon,
        val code: String,
        val codeType: BarcodeType
    )
}
