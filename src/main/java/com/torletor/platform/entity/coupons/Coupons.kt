package com.torletor.platform.entity.coupons

/**
 * Star-projected lists, so element types are not checked here.
 */
data class Coupons(
    val scratchCards: ArrayList<*>,
    val receiptCoupons: ArrayList<*>,
    val promoCodes: ArrayList<*>,
    val lentaGameOffers: ArrayList<*>,
    val domainBirthdayCoupon: DomainBirthdayCoupon?
)
