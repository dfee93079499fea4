/*
 * Pairs a Long percent with a Float purchaseAmount for one serializable achievement level.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LoyaltyObiAchievementsLevel (

    val percent: kotlin.Long,

    val purchaseAmount: kotlin.Float

)
