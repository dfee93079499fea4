/*
 * Holds one quest record decoded with kotlinx.serialization; id, type, name and count must be
 * present.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null when missing, and externalCode maps to the JSON key
 * external_code.
 */
@Serializable
data class QuestsResponseInner(
    val id: Long,
    val type: GamesQuestType,
    val name: String,
    val count: Long,
    val description: String? = null,
    @SerialName(value = "external_code")
    val externalCode: String? = null,
    val activity: GamesActivity? = null,
    val attempts: Long? = null)
