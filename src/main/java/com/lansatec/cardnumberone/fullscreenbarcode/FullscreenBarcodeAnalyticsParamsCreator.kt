/*
 * Builds the analytics parameter map for a coupon shown fullscreen, holding the promo id,
 * subtitle, type label and code kind.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType
import com.lansatec.cardnumberone.api.fullscreenbarcode.CouponType.ReceiptCoupon
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.torletor.platform.entity.barcode.BarcodeType

fun createSimpleCouponParamsMap(coupons: FullscreenBarcodeType.Coupons): Map<String, String> {
    val couponType = coupons.couponsType
    val codeType = coupons.codeType
    // Birthday receipt coupons report their code as promo_id. All other coupons use promoId, or an
    // empty string when it is null.
    val codeId: String = if (couponType is ReceiptCoupon.Birthday) coupons.code
    else coupons.promoId.orEmpty()
    // Every code type except QR_CODE is reported as "barcode".
    val codeTypeString = if (codeType == BarcodeType.QR_CODE) "qrcode" else "barcode"

    // Coupon types not listed here get an empty promo_type.
    val promoType = when (couponType) {
        CouponType.LentaGameOffer -> "game_offer"
        ReceiptCoupon.Receipt -> "coupon"
        ReceiptCoupon.Birthday -> "birthday_coupon"
        CouponType.PromoCodes -> "partner_discount"
        CouponType.ScratchCards -> "scratch_card"
        else -> ""
    }

    return mapOf(
        "promo_id" to codeId,
        "promo_title" to coupons.promoSubTitle
            .orEmpty(),
        "promo_type" to promoType,
        "promo_kind" to codeTypeString
    )
}
