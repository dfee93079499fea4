/*
 * Decodes a required JSON "quests" array into a list of GameQuestStatusGetResponseQuestsInner
 * values.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GameQuestStatusGetResponse (

    @SerialName(value = "quests")
    val quests: List<GameQuestStatusGetResponseQuestsInner>

)
