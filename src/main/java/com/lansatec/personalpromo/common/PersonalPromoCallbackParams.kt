/*
 * Holds the id, title, index and offer type passed together for a personal promotion callback.
 */
package com.lansatec.personalpromo.common

import com.torletor.platform.entity.promo.PersonalPromotion

data class PersonalPromoCallbackParams(
    val id: String,
    val title: String,
    val index: Int,
    val offerType: PersonalPromotion.OfferType
)
