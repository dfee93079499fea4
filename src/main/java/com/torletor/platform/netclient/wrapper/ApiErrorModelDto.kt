/*
 * Error body decoded with kotlinx.serialization; code and message must be present and non-null, or
 * decoding fails.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "class" fills errorClass, while className reads its own key.
 */
@Serializable
data class ApiErrorModelDto(
    val code: String,
    val message: String,
    val description: String?,
    @SerialName(value = "nextTryAllowedAt")
    val nextTryAllowedAt: String?,
    @SerialName("class")
    val errorClass: String?,
    val data: DataDto? = null,
    val className: String? = null
)
