/*
 * Carries one quest rule reward that is read from or written to JSON through
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type field is resolved through contextual serialization, while value is kept as an unparsed
 * string.
 */
@Serializable

data class GameResponseQuestsInnerRuleReward (

    @Contextual
    @SerialName(value = "type") val type: GamesRewardType,

    @SerialName(value = "value") val value: kotlin.String

)
