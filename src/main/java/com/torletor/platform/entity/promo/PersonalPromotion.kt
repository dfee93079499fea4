/*
 * Describes one personal promotion as shown to the user, with helpers that set the activating flag
 * on the wrapped entry matching an id. The helpers build a new list rather than changing the old
 * one.
 */
package com.torletor.platform.entity.promo

import com.torletor.platform.entity.Image

data class PersonalPromotion(
    val id: String,
    val contentGuid: String,
    val title: String,
    val subtitle: String?,
    val description: String,
    val discount: String,
    val image: Image?,
    val backgroundImage: Image?,
    val validityStartDate: String,
    val validityEndDate: String,
    val barcodeType: String,
    val barcode: String,
    val enabled: Boolean,
    val offerType: OfferType,
    val isSkusAvailable: Boolean,
    val rulesFull: String,
    val restriction: String? = null,
) {
    enum class OfferType {
        GENERIC,
        BAR_CLUB,
        NEW_PERSONAL,
        QR_OFFER,
        REGULAR,
        UNDEFINED,
        DELIVERY,
        ZOO_MARKET,
        ZOO_MASS_OFFER,
        ZOO_TARGET;

        /**
         * Lowercases the constant name, so BAR_CLUB yields bar_club.
         */
        fun analyticsName(): String = name.lowercase()
    }
}

fun changeActivation(
    id: String,
    list: List<PersonalPromotionWrapper>,
    isActivating: Boolean
) = list.map { promo ->
    if (promo.promo.id == id) {
        promo.copy(isActivating = isActivating)
    } else promo
}

/**
 * Extension form that delegates to the function above, with the receiver as the list.
 */
fun List<PersonalPromotionWrapper>.changeActivation(id: String, isActivating: Boolean) =
    changeActivation(id, this, isActivating)
