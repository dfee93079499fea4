/*
 * Describes one serializable left-menu navigation entry, whose child elements form a second
 * navigation level.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs the child element type to be serializable too.
 */
@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItem(
    val text: String,
    val link: String,
    val isNewTab: Boolean,
    val isSelected: Boolean,
    val childElements: List<LandingContentStoresBlockLeftMenuNavigationItemLevel2>
)
