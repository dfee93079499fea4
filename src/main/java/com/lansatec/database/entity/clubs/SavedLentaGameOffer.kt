/*
 * Nested value model for a game offer, where a content id and web URL wrap Data, and Data wraps
 * one Offer. Dates and the discount are kept as unparsed strings.
 */
package com.lansatec.database.entity.clubs

import com.lansatec.database.entity.SavedImage

data class SavedLentaGameOffer(
    val contentGuid: String,
    val webUrl: String,
    val data: Data
) {
    data class Data(
        val offer: Offer
    ) {
        /**
         * Only imageLogoMobile, openUrlViaBrowser and club may be null, and every other field is
         * required.
         */
        data class Offer(
            val offerCode: String,
            val displayType: String,
            val imageLogoMobile: SavedImage?,
            val urlButton: String,
            val openUrlViaBrowser: Boolean?,
            val id: String,
            val title: String,
            val subtitle: String,
            val rulesFull: String,
            val validityStartDate: String,
            val validityEndDate: String,
            val offerType: String,
            val discountValue: String,
            val club: String?
        )
    }
}
