/*
 * Holds one third-level left-menu navigation entry decoded from JSON, with childElements nesting
 * the fourth-level entries.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the five keys is missing.
 */
@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel3 (
    @SerialName(value = "text") val text: String,

    @SerialName(value = "link") val link: String,

    @SerialName(value = "isNewTab") val isNewTab: Boolean,

    @SerialName(value = "isSelected") val isSelected: Boolean,

    @SerialName(value = "childElements") val childElements: List<LandingContentStoresBlockLeftMenuNavigationItemLevel4>

)
