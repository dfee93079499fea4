/*
 * Carries one LandingContentStore with its left-menu navigation items; neither property has a
 * default, so decoding needs both.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class GetLandingContentStoreResponse (

    val leftMenuNavigation: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItem>,

    val store: LandingContentStore

)
