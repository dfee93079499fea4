/*
 * Declares a serializable enum of promo content types. Each constant maps through SerialName to
 * exactly promotionalHub or promotionalCarousel, matching its value field.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class LandingsApi {

            @Serializable
        enum class TypeGetLandingPromoContent(val value: String) {
            @SerialName("promotionalHub") PROMOTIONAL_HUB("promotionalHub"),

    @SerialName("promotionalCarousel") PROMOTIONAL_CAROUSEL("promotionalCarousel"),
        }
}
