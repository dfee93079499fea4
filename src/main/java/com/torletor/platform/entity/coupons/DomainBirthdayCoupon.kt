/*
 * Holds a birthday coupon's barcode, texts and activity flag, and toReceiptCoupon turns it into a
 * ReceiptCoupon with isBirthdayCoupon set.
 */
package com.torletor.platform.entity.coupons

data class DomainBirthdayCoupon(
    val barcodeType: String?,
    val barcodeNumber: String?,
    val isActive: Boolean,
    val bannerTitle: String,
    val detailsText: String,
    val couponText: String,
    val selectionId: Int?,
    val pickupBdPromo: ReceiptCoupon.Data.PickupBdPromo
) {
    /**
     * Fields with no birthday counterpart get empty strings or null. A missing barcodeNumber
     * becomes an empty couponCode. isActive sets both isActive and promo.enabled, while
     * bannerTitle and detailsText go to subtitle and rulesFull.
     */
    fun toReceiptCoupon(): ReceiptCoupon = ReceiptCoupon(
        contentGuid = "",
        webUrl = "",
        isBirthdayCoupon = true,
        isActive = isActive,
        data = ReceiptCoupon.Data(
            promo = ReceiptCoupon.Data.Promo(
                imageCoupon = null,
                mainImage = null,
                couponCode = barcodeNumber ?: "",
                enabled = isActive,
                idParam = null,
                pageId = null,
                title = null,
                subtitle = bannerTitle,
                rulesFull = detailsText,
                validityStartDate = null,
                validityEndDate = null,
                offerType = "",
                discountValue = null,
                barcodeType = barcodeType
            ),
            pickupBdPromo = pickupBdPromo,
        ),
        selectionId = selectionId
    )
}
