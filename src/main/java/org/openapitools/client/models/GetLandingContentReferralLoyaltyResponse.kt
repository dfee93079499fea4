/*
 * Holds a decoded response that pairs a required nested data object with optional fields, each
 * defaulting to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails when data is absent, since it has no default; any other field may be omitted.
 */
@Serializable

data class GetLandingContentReferralLoyaltyResponse (

    val data: GetLandingContentReferralLoyaltyResponseAllOfData,

    val id: kotlin.String? = null,

    val type: kotlin.String? = null,

    val title: kotlin.String? = null,

    val webUrl: kotlin.String? = null,

    val leftMenuNavigation: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItem>? = null,

    val onlyNewUser: kotlin.Boolean? = null,

    val emailRequired: kotlin.Boolean? = null

)
