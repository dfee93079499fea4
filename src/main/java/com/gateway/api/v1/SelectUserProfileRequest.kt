package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Выбор клиентского профиля (ЛК, компания).
 */
@Serializable
public data class SelectUserProfileRequest(
    /**
     * Id клиентского профиля (LegalEntityId для компании, UserId для ЛК).
     */
    @SerialName(value = "LegalEntityId")
    public val legalEntityId: String? = null,
)
