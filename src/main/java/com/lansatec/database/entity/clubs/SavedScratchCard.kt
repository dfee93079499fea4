/*
 * Holds a saved scratch card as plain immutable values. An identifier and a web address sit at the
 * top, and all display and offer details are nested one level down, inside the single Promo held
 * by Data.
 */
package com.lansatec.database.entity.clubs

import com.lansatec.database.entity.SavedImage

data class SavedScratchCard(
    val contentGuid: String,
    val webUrl: String,
    val data: Data
) {
    data class Data(
        val promo: Promo
    ) {
        /**
         * Dates, colours and the discount are kept as unparsed strings. The two images and several
         * texts are nullable, so readers must handle their absence.
         */
        data class Promo(
            val isTransferAllowed: Boolean,
            val buttonColor: String,
            val buttonTextColor: String,
            val imageFront: SavedImage?,
            val imageBack: SavedImage?,
            val mainImage: String?,
            val barcodeType: String,
            val barcode: String,
            val enabled: Boolean?,
            val id: String?,
            val pageId: String?,
            val title: String?,
            val subtitle: String?,
            val rulesFull: String?,
            val validityStartDate: String,
            val validityEndDate: String,
            val offerType: String,
            val teaser: String,
            val discountValue: String
        )
    }
}
