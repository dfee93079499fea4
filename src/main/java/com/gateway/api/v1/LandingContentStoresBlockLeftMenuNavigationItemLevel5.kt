/*
 * Serializable fifth-level menu entry; it has no child list, so menu nesting stops here.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel5(
    val text: String,
    val link: String,
    val isNewTab: Boolean,
    val isSelected: Boolean,
)
