/*
 * Immutable nested data classes describe a receipt coupon: the outer record holds ids, URL and
 * birthday and active flags, and Data pairs a Promo with a PickupBdPromo, each with its own
 * validity date strings.
 */
package com.lansatec.database.entity.clubs

import com.lansatec.database.entity.SavedImage

data class SavedReceiptCoupon(
    val contentGuid: String,
    val selectionId: Int?,
    val webUrl: String,
    val isBirthdayCoupon: Boolean,
    val isActive: Boolean,
    val data: Data
) {
    data class Data(
        val promo: Promo,
        val pickupBdPromo: PickupBdPromo
    ) {
        data class PickupBdPromo(
            val validityStartDate: String,
            val validityEndDate: String,
            val promoCode: String,
            val promoCodeRules: String,
            val barcodeRules: String,
            val detailsTextWithPromoCode: String,
            val detailsText: String
        )

        /**
         * Unlike PickupBdPromo, whose fields are all non-null, this class lets the image, id and
         * text fields be null.
         */
        data class Promo(
            val imageCoupon: SavedImage?,
            val mainImage: String?,
            val couponCode: String,
            val enabled: Boolean,
            val id: String?,
            val pageId: String?,
            val title: String?,
            val subtitle: String?,
            val rulesFull: String?,
            val validityStartDate: String,
            val validityEndDate: String,
            val offerType: String,
            val discountValue: String
        )
    }
}
