/*
 * Builds the code display state, covering barcode, QR code or plain promo code, from the
 * full-screen coupon state. A null couponState gives an all-hidden state with EAN_13 as a
 * placeholder format. Otherwise the branch is picked by coupon subtype, while code and codeType
 * are read from the wrapping couponState. Most branches pass the raw code as code and an
 * 80-character cut as formattedCode, but scratch cards swap these roles and group the characters.
 * Outside the null case, the format always comes from codeType through toBarcodeFormat.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import com.lansatec.core.ui.barcode.toBarcodeFormat
import com.google.zxing.BarcodeFormat
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription

object BarCodeMapper :
        (FullScreenCouponsState) -> FullScreenCouponsViewState.BarCodeViewState {
    override fun invoke(
        state: FullScreenCouponsState
    ): FullScreenCouponsViewState.BarCodeViewState =
        when (val coupon = state.couponState) {
            // Only a null couponState reaches this all-hidden result.
            null -> FullScreenCouponsViewState.BarCodeViewState(
                isShow = false,
                canOpenFullscreen = false,
                formattedCode = "",
                code = "",
                isQrCode = false,
                isShowAction = false,
                isPromoCode = false,
                isShowCode = false,
                codeFormat = BarcodeFormat.EAN_13
            )
            else -> {
                // Here coupon is the couponState wrapper and couponData is the coupon entity. For
                // receipt coupons the code block is shown only when it is a birthday coupon, and
                // the code text itself stays hidden.
                when (val couponData = coupon.coupon) {
                    is ReceiptCoupon -> FullScreenCouponsViewState.BarCodeViewState(
                        isShow = couponData.isBirthdayCoupon,
                        canOpenFullscreen = true,
                        formattedCode = coupon.code.take(80),
                        code = coupon.code,
                        isQrCode = false,
                        isShowAction = false,
                        isPromoCode = false,
                        isShowCode = false,
                        codeFormat =
                        toBarcodeFormat(coupon.codeType)
                    )
                    is PromoCode -> {
                        // Each flag compares the same displayType, so at most one of barCode,
                        // qrCode and promoCode is true. A type matching none leaves all three
                        // false.
                        val barCode = couponData.data.promo.displayType ==
                                PromoCode.Data.Promo.DisplayType.BARCODE
                        val qrCode = couponData.data.promo.displayType ==
                                PromoCode.Data.Promo.DisplayType.QR

                        // PROMOCODE display turns fullscreen off and switches the action and
                        // promo-code flags on instead.
                        val promoCode = couponData.data.promo.displayType ==
                                PromoCode.Data.Promo.DisplayType.PROMOCODE
                        // isShow is the inverse of hidePromoCode, the flag that BannerImageMapper
                        // uses to show the banner instead.
                        FullScreenCouponsViewState.BarCodeViewState(
                            isShow = !couponData.data.promo.hidePromoCode,
                            canOpenFullscreen = !promoCode,
                            formattedCode = coupon.code.take(80),
                            code = coupon.code,
                            isQrCode = qrCode,
                            isShowAction = promoCode,
                            isPromoCode = promoCode,
                            isShowCode = barCode,
                            codeFormat =
                            toBarcodeFormat(coupon.codeType)
                        )
                    }
                    is Subscription ->
                        FullScreenCouponsViewState.BarCodeViewState(
                            isShow = true,
                            canOpenFullscreen = true,
                            formattedCode = coupon.code.take(80),
                            code = coupon.code,
                            isQrCode = false,
                            isShowAction = false,
                            isPromoCode = false,
                            isShowCode = couponData.data.subscription?.displayType == Subscription.Data.Subscription.DisplayType.BARCODE,
                            codeFormat = toBarcodeFormat(coupon.codeType)
                        )
                    is ScratchCard -> {
                        // Splits the code into space-separated groups of three, never leaving a final group of one
                        val code: String = with(coupon.code) {
                            // Worked example: "1234567" takes "123 " with 7 left, "45 " with 4
                            // left, then "67", giving "123 45 67". "123456" becomes "123 456",
                            // "1234" becomes "12 34", and an empty code leaves the loop unentered,
                            // so the result is "".
                            var result = ""
                            var i = 0
                            // coupon.code.length and the bare length inside with refer to the same
                            // string, so the loop bound and the branch tests agree.
                            while (coupon.code.length > i) {
                                if ((length - i) > 4) {
                                    result += "${substring(i, i + 3)} "
                                    i += 3
                                } else if ((length - i) == 4) {
                                    // An exact remainder of four is split into two pairs instead
                                    // of three plus one.
                                    result += "${substring(i, i + 2)} "
                                    i += 2
                                } else {
                                    result += "${substring(i, length)}"
                                    // Setting i to length is what ends the loop after the last
                                    // group.
                                    i = length
                                }
                            }
                            result
                        }
                        // Here `formattedCode` keeps the raw code and `code` carries the grouped
                        // text. It is cut to 80 characters after grouping, so the spaces count
                        // toward the limit.
                        FullScreenCouponsViewState.BarCodeViewState(
                            isShow = true,
                            canOpenFullscreen = true,
                            formattedCode = coupon.code,
                            code = code.take(80),
                            isQrCode = false,
                            isShowAction = false,
                            isPromoCode = false,
                            isShowCode = true,
                            codeFormat = toBarcodeFormat(coupon.codeType)
                        )
                    }
                    is LentaGameOffer -> {
                        // The game offer's displayType is compared against PromoCode's DisplayType
                        // values, so these flags follow the same rules as the PromoCode branch.
                        val barCode = couponData.data.offer.displayType ==
                                PromoCode.Data.Promo.DisplayType.BARCODE

                        val qrCode = couponData.data.offer.displayType ==
                                PromoCode.Data.Promo.DisplayType.QR

                        val promoCode = couponData.data.offer.displayType ==
                                PromoCode.Data.Promo.DisplayType.PROMOCODE

                        // Unlike PromoCode, isShow is always true here, because there is no hide
                        // flag.
                        FullScreenCouponsViewState.BarCodeViewState(
                            isShow = true,
                            canOpenFullscreen = !promoCode,
                            formattedCode = coupon.code.take(80),
                            code = coupon.code,
                            isQrCode = qrCode,
                            isShowAction = promoCode,
                            isPromoCode = promoCode,
                            isShowCode = barCode,
                            codeFormat =
                            toBarcodeFormat(coupon.codeType)
                        )
                    }
                }
            }
        }
}
