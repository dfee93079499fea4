package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Описание участника системы СБП
 * @param name Наименование участника
 * @param logo Логотип участника
 * @param url URL-адрес участника
 */
@Serializable
data class PaymentSbpMember (
    /* Наименование участника */
    val name: kotlin.String,
    /* Логотип участника */
    val logo: kotlin.String,
    /* URL-адрес участника */
    val url: kotlin.String
)
