/*
 * Models two fullscreen barcode payloads, a card and a coupon, as a sealed interface for
 * exhaustive matching.
 */
package com.lansatec.cardnumberone.api.fullscreenbarcode

import com.torletor.platform.entity.barcode.BarcodeType

sealed interface FullscreenBarcodeType {
    data class CardOne(
        val isAuthorized: Boolean,
        val code: String,
        val codeType: String,
        val isProCard: Boolean,
        val cardNumber: String
    ) : FullscreenBarcodeType

    /**
     * codeType here is a BarcodeType, whereas CardOne keeps it as a String.
     */
    data class Coupons(
        val code: String,
        val codeType: BarcodeType,
        val couponsType: CouponType,
        val promoId: String?,
        val promoTitle: String?,
        val promoSubTitle: String?
    ) : FullscreenBarcodeType
}
