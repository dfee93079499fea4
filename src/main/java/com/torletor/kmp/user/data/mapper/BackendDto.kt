package com.torletor.kmp.user.data.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Сырой backend-конверт ошибки/не-Ok исхода: `code` и `message` обязательны,
 * остальные поля опциональны.
 */
@Serializable
internal class BackendDto(
    val code: String,
    val message: String,
    val description: String? = null,
    @SerialName("class") val errorClass: String? = null,
    val className: String? = null,
    val nextTryAllowedAt: String? = null,
    val data: BackendDataDto? = null,
)
