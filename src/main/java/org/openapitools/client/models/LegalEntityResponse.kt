package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 *
 * @param legalEntityId Идентификатор юр. лица
 * @param name Наименование юр. лица
 * @param inn ИНН
 * @param kpp КПП
 * @param type Тип юр. лица
 * @param proCardNumber Номер проКарты
 * @param regDate Дата регистрации
 * @param addressLegal Юридический адрес
 * @param phone Телефон
 * @param email Email адрес
 * @param emailChecked Признак что email адрес подтвержден
 * @param emailConfirm Email для подтверждения
 * @param siebelId Идентификатор контрагента в Siebel
 * @param contractNumber Номер договора
 */

@Serializable data class LegalEntityResponse (

    val legalEntityId: kotlin.String,
    val name: kotlin.String,
    val inn: kotlin.String,
    val kpp: kotlin.String,
    val type: kotlin.String,
    val proCardNumber: kotlin.String,
    val regDate: kotlin.Int,
    val addressLegal: kotlin.String,
    val phone: kotlin.String,
    val email: kotlin.String,
    val emailChecked: kotlin.Boolean,
    val emailConfirm: kotlin.String,
    val owner: org.openapitools.client.models.Person,
    @Contextual val status: LegalEntityStatus,
    val egais: kotlin.Boolean?,
    val mercury: kotlin.Boolean?,
    val edo: kotlin.Boolean?,
    val siebelId: kotlin.String? = null,
    val alias: kotlin.String? = null,
    val form: kotlin.String? = null,
    val bank: org.openapitools.client.models.LegalEntityResponseBank? = null,
    val contractNumber: kotlin.String? = null,
    val manager: org.openapitools.client.models.LegalEntityResponseManager? = null,
    val edoOperator: kotlin.String? = null

)
