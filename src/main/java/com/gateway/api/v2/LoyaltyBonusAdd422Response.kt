/*
 * Serializable payload holding a required list of errors, plus notices that default to null when
 * absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusAdd422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null,
)
