/*
 * Serializable fourth-level menu entry carrying link text, target and flags, and nesting its
 * fifth-level entries under childElements.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel4(
    val text: String,
    val link: String,
    val isNewTab: Boolean,
    val isSelected: Boolean,
    val childElements: List<LandingContentStoresBlockLeftMenuNavigationItemLevel5>,
)
