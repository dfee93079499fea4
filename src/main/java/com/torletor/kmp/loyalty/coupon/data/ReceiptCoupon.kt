/*
 * Serializable record of one receipt coupon: content, validity window, display and promo fields,
 * plus an identifier derived from the coupon code.
 */
package com.torletor.kmp.loyalty.coupon.data

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptCoupon(
    val contentGuid: String,
    val webUrl: String,
    val isBirthdayCoupon: Boolean,
    val isActive: Boolean,
    val selectionId: Int?,
    val image: CouponImage?,
    val mainImage: String?,
    val couponCode: String,
    val enabled: Boolean,
    val promoId: String?,
    val pageId: String?,
    val title: String?,
    val subtitle: String?,
    val rulesFull: String?,
    val validityStartDate: LocalDateTime?,
    val validityEndDate: LocalDateTime?,
    val discountValue: String?,
    val offerType: String,
    val barcodeType: String?,
    val birthdayPromo: BirthdayPickupPromo?
) {

    /**
     * Computed getter with no backing field, so it is not serialized and not part of equals; it
     * always equals couponCode.
     */
    val uniqueIdentifier: String
        get() = couponCode
}
