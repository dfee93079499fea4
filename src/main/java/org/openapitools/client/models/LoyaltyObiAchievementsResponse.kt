/*
 * Carries the achieved level, the Float purchase total and the level entries, all required when
 * decoded.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LoyaltyObiAchievementsResponse (

    val achievedLevel: kotlin.Long,

    val totalPurchaseAmount: kotlin.Float,

    val levels: kotlin.collections.List<LoyaltyObiAchievementsLevel>

)
