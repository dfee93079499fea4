package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param id Quest id
 * @param completedCount Count of quest completions/achievements
 * @param rewardedCount Count of quest rewards obtaining
 * @param lastUpdate Time of last completion/reward
 */
@Serializable

data class GameQuestStatusGetResponseQuestsInner (

    /* Quest id */
    @SerialName(value = "id") val id: kotlin.Long,

    /* Count of quest completions/achievements */
    @SerialName(value = "completed_count") val completedCount: kotlin.Long,

    /* Count of quest rewards obtaining */
    @SerialName(value = "rewarded_count") val rewardedCount: kotlin.Long,

    /* Time of last completion/reward */
    @SerialName(value = "last_update") @Contextual val lastUpdate: OffsetDateTime

)
