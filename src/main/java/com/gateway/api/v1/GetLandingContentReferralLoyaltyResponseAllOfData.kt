/*
 * Models a response payload as five nullable lists of promo content blocks: three of plain items
 * and two of popup items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Fields missing from the input decode to their null defaults, so callers must handle absent
 * lists.
 */
@Serializable
data class GetLandingContentReferralLoyaltyResponseAllOfData (

    val promoActionInfo: List<PromoContentBlockItem>? = null,

    val inputPhoneComponent: List<PromoContentBlockItem>? = null,

    val additionalElements: List<PromoContentBlockItem>? = null,

    val warningPopupContent: List<PromoContentBlockItemPopup>? = null,

    val congratsPopupContent: List<PromoContentBlockItemPopup>? = null

)
