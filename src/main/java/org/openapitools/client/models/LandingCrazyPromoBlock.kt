package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Блок лендинга.
 */

@Serializable

data class LandingCrazyPromoBlock (

    /* Идентификатор блока лендинга */
    @SerialName(value = "id")
    val id: kotlin.String,

    /* Внешняя ссылка */
    @SerialName(value = "externalLink")
    val externalLink: kotlin.String,

    /* Внешняя ссылка (текст) */
    @SerialName(value = "externalLinkName")
    val externalLinkName: kotlin.String,

    /* Внешняя ссылка (текст для мобилок) */
    @SerialName(value = "externalLinkNameMobile")
    val externalLinkNameMobile: kotlin.String,

    /* Автоскроллинг */
    @SerialName(value = "autoScroll")
    val autoScroll: Boolean,

    /* Показывать на Десктопе */
    @SerialName(value = "isForDesktop")
    val isForDesktop: Boolean,

    /* Показывать на Мобилках */
    @SerialName(value = "isForMobile")
    val isForMobile: Boolean,

    /* Заголовок */
    @SerialName(value = "title")
    val title: kotlin.String? = null

)
