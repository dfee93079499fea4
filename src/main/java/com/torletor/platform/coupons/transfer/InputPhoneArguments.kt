/*
 * Holds the coupon code, title and id for the phone-entry step.
 */
package com.torletor.platform.coupons.transfer

data class InputPhoneArguments(
    val couponCode: String,
    val couponTitle: String,
    val couponId: String
)
