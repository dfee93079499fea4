/*
 * Serializable pairing of an optional category with its bonuses and an achieved flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCategoryWithStatus (

    val category : LoyaltyCategory?,

    val bonuses : Float,

    val isAchieved : Boolean

)
