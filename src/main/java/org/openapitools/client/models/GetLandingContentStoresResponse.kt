/*
 * Carries landing content blocks alongside left-menu navigation items.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Both lists are required when decoding, while an absent h1 defaults to null.
 */
@Serializable

data class GetLandingContentStoresResponse (

    val leftMenuNavigation: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItem>,

    val blocks: kotlin.collections.List<LandingContentStoresBlockItem>,

    val h1: kotlin.String? = null

)
