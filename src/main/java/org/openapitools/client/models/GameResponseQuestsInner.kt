/*
 * Models one quest entry in a game response for kotlinx.serialization; type is decoded through a
 * contextual serializer registered in the serializers module.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields except externalCode must be present in the JSON, or decoding throws; externalCode
 * becomes null when absent.
 */
@Serializable
data class GameResponseQuestsInner (

    val id: Long,
    @Contextual
    val type: GamesQuestType,
    val name: String,
    val description: String,
    val activity: GamesActivity,
    val rule: GameResponseQuestsInnerRule,

    @SerialName(value = "external_code")
    val externalCode: String? = null

)
