package com.torletor.platform.entity.coupons

import com.torletor.platform.entity.Image
import java.time.LocalDateTime

class PromoCode(
    val contentGuid: String,
    override val webUrl: String,
    val data: Data,
) : Coupon(
    webUrl,
    data.promo.idParam ?: "",
    data.promo.subtitle ?: ""
) {

    override val uniqueIdentifier: String get() = data.promo.promoCode

    class Data(
        val promo: Promo
    ) {
        class Promo(
            val promoCode: String,
            val displayType: DisplayType,
            val imageLogoMobile: Image?,
            val imageBackground: Image?,
            val urlButton: String?,
            val openUrlViaBrowser: Boolean?,
            val idParam: String?,
            val title: String?,
            val subtitle: String?,
            val rulesFull: String?,
            val validityStartDate: LocalDateTime?,
            val validityEndDate: LocalDateTime?,
            val offerType: String,
            val discountValue: String?,
            val club: CouponClubType,
            val isPartner: Boolean,
            val hidePromoCode: Boolean,
            val mainImage: String?,
        ) {
            enum class DisplayType {
                BARCODE,
                QR,
                PROMOCODE,
            }
        }
    }
}
