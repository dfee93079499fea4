/*
 * Immutable value pairing a barcode string with its BarcodeType and CouponType; the promo id,
 * title and subtitle are optional and may each be null.
 */
package com.torletor.platform.coupons.fullscreenbarcode

import com.torletor.platform.entity.barcode.BarcodeType
import com.torletor.platform.entity.coupons.CouponType

data class CouponBarcodeArguments(
    val code: String,
    val codeType: BarcodeType,
    val couponType: CouponType,
    val promoId: String?,
    val promoTitle: String?,
    val promoSubtitle: String?
)
