package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о промокоде
 *
 * @param actionId Id действия, к которому относится промокод
 * @param code Текст промокода
 * @param conditions Текст условий получения и использования промокода
 * @param briefTerms Краткие условия получения и использования промокода
 */
@Serializable

data class CartPromocodeItem (

    @SerialName(value = "ActionId")
    val actionId: String,

    @SerialName(value = "Code")
    val code: String,

    @SerialName(value = "Conditions")
    val conditions: String? = null,

    @SerialName(value = "BriefTerms")
    val briefTerms: String? = null

)
