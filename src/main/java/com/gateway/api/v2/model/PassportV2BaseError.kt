package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** V2 error */
@Serializable
data class PassportV2BaseError(
    val code: String,
    // Короткое сообщение об ошибке (might be i18n)
    val message: String,
    // Дополнительная информации об ошибке получаемая от метода валидации бэкенда
    val errors: List<@Contextual Any>? = null,
    // Описание ошибки для разработчика (не отображается пользователю)
    val description: String? = null,
)
