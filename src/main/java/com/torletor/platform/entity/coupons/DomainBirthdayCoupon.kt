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
     * Builds a ReceiptCoupon with empty webUrl and idParam that can always be activated. isActive
     * feeds both isUsed and isActivated, and a null barcodeNumber becomes an empty
     * certificateNumber.
     */
    fun toReceiptCoupon(): ReceiptCoupon = ReceiptCoupon(
        webUrl = "",
        idParam = "",
        canActivate = true,
        isUsed = isActive,
        data = ReceiptCoupon.Data(
            promo = ReceiptCoupon.Data.Promo(
                nominal = null,
                category = null,
                certificateNumber = barcodeNumber ?: "",
                isActivated = isActive,
                activatedDate = null,
                expiredDate = null,
                dispenserType = null,
                bannerTitle = bannerTitle,
                detailsText = detailsText,
                certificateName = null,
                certificateType = null,
                categoryName = "",
                hotPrice = null,
                barcodeType = barcodeType
            ),
            pickupBdPromo = pickupBdPromo,
        ),
        placedCoupons = selectionId
    )
}
