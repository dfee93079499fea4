/*
 * Serializable payload of left-menu navigation items, store content blocks and an optional
 * heading.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLandingContentStoresResponse(
    val leftMenuNavigation: List<LandingContentStoresBlockLeftMenuNavigationItem>,
    val blocks: List<LandingContentStoresBlockItem>,
    val h1: String? = null,
)
