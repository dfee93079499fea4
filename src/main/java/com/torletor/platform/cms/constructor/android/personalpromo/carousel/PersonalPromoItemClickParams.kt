/*
 * Carries the id, title, list position and offer type of a clicked personal promo item.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import com.torletor.platform.entity.promo.PersonalPromotion

data class PersonalPromoItemClickParams(
    val id: String,
    val title: String,
    val index: Int,
    val offerType: PersonalPromotion.OfferType
)
