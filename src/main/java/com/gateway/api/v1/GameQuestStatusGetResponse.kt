/*
 * Serializable response body holding a list of quest statuses under the JSON key quests.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GameQuestStatusGetResponse(
    val quests: List<GameQuestStatusGetResponseQuestsInner>
)
