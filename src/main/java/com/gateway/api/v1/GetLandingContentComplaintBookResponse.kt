/*
 * Serializable landing-page payload: title, navigation items and form blocks.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so decoding tolerates their absence.
 */
@Serializable
data class GetLandingContentComplaintBookResponse(
    val title: String,
    val leftMenuNavigation: List<LandingContentStoresBlockLeftMenuNavigationItem>,
    val blocks: List<LandingFormConstructorBlockItem>,
    val type: String? = null,
    val formGuid: String? = null,
    val subTitle: String? = null
)
