/*
 * Serializable error body with a required list of BaseError entries; notices default to null when
 * absent.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusAdd422Response(
    val errors: List<BaseError>,
    val notices: Notices? = null,
)
