/*
 * Matches the stores response in navigation and heading, but its blocks are LandingBlock items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLandingInfoContentResponse(
    val leftMenuNavigation: List<LandingContentStoresBlockLeftMenuNavigationItem>,
    val blocks: List<LandingBlock>,
    val h1: String? = null,
)
