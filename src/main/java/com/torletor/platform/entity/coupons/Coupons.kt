/*
 * Groups the lists for each coupon kind; the birthday coupon is optional and null when absent.
 */
package com.torletor.platform.entity.coupons

data class Coupons(
    val scratchCards: List<ScratchCard>,
    val receiptCoupons: List<ReceiptCoupon>,
    val promoCodes: List<PromoCode>,
    val lentaGameOffers: List<LentaGameOffer>,
    val domainBirthdayCoupon: DomainBirthdayCoupon?
)
