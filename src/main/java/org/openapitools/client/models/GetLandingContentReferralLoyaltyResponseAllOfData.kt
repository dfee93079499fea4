/*
 * Holds five optional lists of content blocks, three plain and two popup, decoded and encoded
 * through kotlinx serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so any key may be absent when decoding.
 */
@Serializable
data class GetLandingContentReferralLoyaltyResponseAllOfData (
    val promoActionInfo: List<PromoContentBlockItem>? = null,
    val inputPhoneComponent: List<PromoContentBlockItem>? = null,
    val additionalElements: List<PromoContentBlockItem>? = null,
    val warningPopupContent: List<PromoContentBlockItemPopup>? = null,
    val congratsPopupContent: List<PromoContentBlockItemPopup>? = null
)
