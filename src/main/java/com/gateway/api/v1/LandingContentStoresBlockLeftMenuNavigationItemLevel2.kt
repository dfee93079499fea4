/*
 * Holds one serializable second-level left-menu navigation entry: text, link, two flags and
 * third-level children.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The generated serializer also encodes and decodes the nested childElements list.
 */
@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel2(
    val text: String,
    val link: String,
    val isNewTab: Boolean,
    val isSelected: Boolean,
    val childElements: List<LandingContentStoresBlockLeftMenuNavigationItemLevel3>
)
