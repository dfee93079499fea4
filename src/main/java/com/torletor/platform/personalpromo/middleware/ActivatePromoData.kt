/*
 * Activation request: the id goes to the repository, and the whole value goes to the start log.
 */
package com.torletor.platform.personalpromo.middleware

import com.torletor.platform.entity.promo.PersonalPromotion

internal data class ActivatePromoData(
    val id: String,
    val title: String?,
    val index: Int?,
    val offerType: PersonalPromotion.OfferType
)
