/*
 * Holds landing header, content, footer and warning-popup block lists for kotlinx serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Each list defaults to null when absent.
 */
@Serializable
data class GetLandingContentSeverGroupResponseData(
    val promolandingHeader: List<PromoContentBlockItem>? = null,
    val promolandingContent: List<PromoContentBlockItem>? = null,
    val promolandingFooter: List<PromoContentBlockItem>? = null,
    val warningPopupContent: List<PromoContentBlockItemPopup>? = null,
)
