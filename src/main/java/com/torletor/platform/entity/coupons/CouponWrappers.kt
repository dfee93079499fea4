/*
 * Wraps a Coupon with extra data for each variant and passes the wrapped coupon to the base class,
 * so callers can read coupon and uniqueIdentifier without checking the subtype.
 */
package com.torletor.platform.entity.coupons

/** Обертки из реализаций Coupon с дополнительными данными */
sealed class CouponWrappers(val coupon: Coupon) {
    data class Receipt(
        val receipt: ReceiptCoupon,
        val activatingInProgress: Boolean
    ) : CouponWrappers(receipt)

    /** Скретчкарта */
    data class Scratchcard(val scratchcard: ScratchCard) : CouponWrappers(scratchcard)

    /** Промокод */
    data class Promocode(val promocode: PromoCode) : CouponWrappers(promocode)

    /**
     * The fully qualified type is needed here because this nested class hides the top-level
     * LentaGameOffer of the same name.
     */
    data class LentaGameOffer(val offer: com.torletor.platform.entity.coupons.LentaGameOffer) : CouponWrappers(offer)

    /** Уникальный идентификатор обернутого купона */
    val uniqueIdentifier: String = coupon.uniqueIdentifier
}
