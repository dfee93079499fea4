package com.torletor.platform.coupons.allcoupons

enum class AllCouponsPreselectedType {
    RECEIPT,
    GAME,
    SCRATCH_CARD,
    PARTNER_PROMOCODE,
}
