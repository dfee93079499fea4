/*
 * Serializable response model that pairs two required lists, navigation items and blocks, with an
 * optional h1 string.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


/**
 * Only h1 has a default, so decoding accepts input without it, while both lists must be present.
 */
@Serializable

data class GetLandingInfoContentResponse (

    @SerialName("leftMenuNavigation")
    val leftMenuNavigation: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItem>,

    @SerialName("blocks")
    val blocks: kotlin.collections.List<LandingBlock>,

    @SerialName("h1")
    val h1: kotlin.String? = null

)
