/*
 * Wraps a list of personal promotions as one serializable payload.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PersonalPromotions(
    val promotions: List<PersonalPromotion>,
)
