/*
 * Holds the list of promotions, which must be present when decoding with kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PersonalPromotions (
    val promotions: List<PersonalPromotion>
)
