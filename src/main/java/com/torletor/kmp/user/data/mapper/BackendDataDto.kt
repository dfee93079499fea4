package com.torletor.kmp.user.data.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data-часть backend-ответа: условия приходят в `conditions` либо в `Conditions`.
 */
@Serializable
internal class BackendDataDto(
    val conditions: String? = null,
    @SerialName("Conditions") val conditionsAlias: String? = null,
)
