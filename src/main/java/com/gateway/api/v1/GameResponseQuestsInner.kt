package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id id
 * @param name name
 * @param description description
 * @param externalCode external code
 */
@Serializable

data class GameResponseQuestsInner(

    @SerialName(value = "id")
    val id: kotlin.Long,

    @SerialName(value = "type")
    val type: GamesQuestType,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "description")
    val description: kotlin.String,

    @SerialName(value = "activity")
    val activity: GamesActivity,

    @SerialName(value = "rule")
    val rule: GameResponseQuestsInnerRule,

    @SerialName(value = "external_code")
    val externalCode: kotlin.String? = null

)
