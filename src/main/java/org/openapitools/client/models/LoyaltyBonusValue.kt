/*
 * Holds a BigDecimal value and two required strings, serialized with kotlinx.serialization.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable

data class LoyaltyBonusValue (
    @Contextual
    val value: BigDecimal,
    val integerPart: kotlin.String,
    val fractionPart: kotlin.String

)
