/*
 * Holds the decoded data of a landing-content response as four optional lists of content blocks,
 * three of one item type and the popup list of another.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer reads each property from its SerialName key, and a key missing from the input
 * leaves that list null rather than empty.
 */
@Serializable

data class GetLandingContentSeverGroupResponseData (

    @SerialName(value = "promolandingHeader")
    val promolandingHeader: kotlin.collections.List<PromoContentBlockItem>? = null,
    @SerialName(value = "promolandingContent")
    val promolandingContent: kotlin.collections.List<PromoContentBlockItem>? = null,
    @SerialName(value = "promolandingFooter")
    val promolandingFooter: kotlin.collections.List<PromoContentBlockItem>? = null,
    @SerialName(value = "warningPopupContent")
    val warningPopupContent: kotlin.collections.List<PromoContentBlockItemPopup>? = null

)
