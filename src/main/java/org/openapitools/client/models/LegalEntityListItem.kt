package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Краткий набор юридического лица для массив
 *
 * @param legalEntityId идентификатор юр лица
 * @param name Наименование юридического лица
 * @param inn ИНН
 * @param kpp КПП
 * @param status Статус ЮЛ
 * @param role Роль ЮЛ
 * @param type Тип ЮЛ
 */
@Serializable

data class LegalEntityListItem (

    /* идентификатор юр лица */
    @SerialName(value = "legalEntityId")
    val legalEntityId: kotlin.String,

    /* Наименование юридического лица */
    @SerialName(value = "name")
    val name: kotlin.String,

    /* ИНН */
    @SerialName(value = "inn")
    val inn: kotlin.String,

    /* КПП */
    @SerialName(value = "kpp")
    val kpp: kotlin.String,

    /* Статус ЮЛ */
    @SerialName(value = "status")
    val status: @Contextual LegalEntityStatus,

    /* Роль ЮЛ */
    @SerialName(value = "role")
    val role: @Contextual PersonRole,

    /* Тип ЮЛ */
    @SerialName(value = "type")
    val type: @Contextual LegalEntityType

)
