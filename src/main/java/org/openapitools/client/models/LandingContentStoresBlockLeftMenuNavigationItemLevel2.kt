/*
 * A serializable second-level menu entry, holding its display text, link, new-tab and selected
 * flags, and a list of third-level child entries.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails whenever any of these five keys is missing.
 */
@Serializable

data class LandingContentStoresBlockLeftMenuNavigationItemLevel2 (

    @SerialName(value = "text")
    val text: String,

    @SerialName(value = "link")
    val link: String,

    @SerialName(value = "isNewTab")
    val isNewTab: Boolean,

    @SerialName(value = "isSelected")
    val isSelected: Boolean,

    @SerialName(value = "childElements")
    val childElements: List<LandingContentStoresBlockLeftMenuNavigationItemLevel3>

)
