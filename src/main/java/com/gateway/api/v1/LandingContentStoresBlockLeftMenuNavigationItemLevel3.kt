/*
 * Holds one menu entry's text, link, tab and selection flags, plus its nested level-four child
 * entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization requires every field when decoding.
 */
@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel3(
    val text: String,
    val link: String,
    val isNewTab: Boolean,
    val isSelected: Boolean,
    val childElements: List<LandingContentStoresBlockLeftMenuNavigationItemLevel4>
)
