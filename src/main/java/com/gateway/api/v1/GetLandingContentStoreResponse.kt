/*
 * Pairs a store with its left-menu navigation; both fields have no default, so decoding requires
 * them.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLandingContentStoreResponse(
    val leftMenuNavigation: List<LandingContentStoresBlockLeftMenuNavigationItem>,
    val store: LandingContentStore,
)
