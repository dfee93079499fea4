package com.torletor.kmp.loyalty.coupon.data

import kotlinx.serialization.Serializable

/** How a coupon's code is presented. */
@Serializable
public enum class CouponDisplayType {
    /**
     * Serialized by constant name, so renaming an entry breaks decoding existing values.
     */
    BARCODE,
    QR,
    PROMOCODE,
}
