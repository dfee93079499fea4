package com.torletor.platform.coupons.allcoupons

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers

/**
 * deeplinkFromCouponError can be null despite its false default. programScrollToIndex and
 * preselectedType have no defaults, so callers must always pass them.
 */
data class AllCouponsStoreState(
    val deliveryType: DeliveryType,
    val chipsState: ChipsState,
    val receiptCoupons: List<CouponWrappers.Receipt>,
    val scratchCards: List<CouponWrappers.Scratchcard>,
    val promoCodes: PromoCodesWrapper,
    val lentaGameOffers: List<CouponWrappers.LentaGameOffer>,
    val isLoading: Boolean,
    val fullScreenError: BaseNetworkError?,
    val deeplinkFromCouponError: Boolean? = false,
    val singleBirthdayCoupon: CouponWrappers.Receipt? = null,

    val programScrollToIndex: Int?,
    val preselectedType: CouponType?
) {
    /**
     * Replaces the generated toString. A new constructor field won't appear here until it is added
     * by hand, and the prefix is "State", not the class name.
     */
    override fun toString(): String =
        "State(deliveryType=$deliveryType, chipsState=$chipsState, receiptCoupons=$receiptCoupons, " +
            "scratchCards=$scratchCards, promoCodes=$promoCodes, lentaGameOffers=$lentaGameOffers, " +
            "isLoading=$isLoading, fullScreenError=$fullScreenError, " +
            "deeplinkFromCouponError=$deeplinkFromCouponError, singleBirthdayCoupon=$singleBirthdayCoupon, " +
            "programScrollToIndex=$programScrollToIndex, preselectedType=$preselectedType)"

    data class ChipsState(
        val selectedCouponType: CouponType? = null,
        val recalculateSelectedType: Boolean = false
    )
}
