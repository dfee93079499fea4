/*
 * Immutable nested data classes describe one promo code: the outer record holds its content GUID
 * and web URL, and Data wraps exactly one Promo.
 */
package com.lansatec.database.entity.clubs

import com.lansatec.database.entity.SavedImage

data class SavedPromoCode(
    val contentGuid: String,
    val webUrl: String,
    val data: Data
) {
    data class Data(
        val promo: Promo
    ) {
        /**
         * Dates and discountValue stay plain strings, unparsed and unchecked; the image, URL, id,
         * text and club fields are the ones that may be null.
         */
        data class Promo(
            val promoCode: String,
            val displayType: String,
            val imageLogoMobile: SavedImage?,
            val imageBackground: SavedImage?,
            val urlButton: String?,
            val openUrlViaBrowser: Boolean?,
            val id: String?,
            val title: String?,
            val subtitle: String?,
            val rulesFull: String?,
            val validityStartDate: String,
            val validityEndDate: String,
            val offerType: String,
            val discountValue: String,
            val club: String?,
            val isPartner: Boolean,
            val hidePromoCode: Boolean,
            val mainImage: String
        )
    }
}
