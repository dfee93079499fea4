/*
 * Holds one quest entry for kotlinx.serialization; id, type, name and count are required, the rest
 * default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestsResponseInner (

    val id: Long,

    @Contextual
    val type: GamesQuestType,

    val name: String,

    val count: Long,

    val description: String? = null,

    @SerialName(value = "external_code")
    val externalCode: String? = null,

    val activity: GamesActivity? = null,

    val attempts: Long? = null

)
