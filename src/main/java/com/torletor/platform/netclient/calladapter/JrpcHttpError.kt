/*
 * Holds an error body decoded with kotlinx.serialization; every field is a nullable raw
 * JsonElement defaulting to null, so any JSON type or absent key decodes.
 */
package com.torletor.platform.netclient.calladapter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The JSON key "class" maps to wireClass.
 */
@Serializable
data class JrpcHttpError(
    val code: JsonElement? = null,
    val description: JsonElement? = null,
    val message: JsonElement? = null,
    @SerialName("class") val wireClass: JsonElement? = null,
    val className: JsonElement? = null,
    val errorCode: JsonElement? = null,
    val conditions: JsonElement? = null,
    val jrpcDataCode: JsonElement? = null,
    val jrpcDataMsg: JsonElement? = null,
    val jrpcErrCode: JsonElement? = null,
    val data: JsonElement? = null,
)
