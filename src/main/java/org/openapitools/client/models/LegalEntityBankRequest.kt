package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные банка
 * @param bic БИК
 * @param bankAccount Номер расчетного счета
 * @param legalEntityId Код ЮЛ
 */

@Serializable

data class LegalEntityBankRequest (

    @SerialName(value = "bic")
    val bic: kotlin.String,

    @SerialName(value = "bankAccount")
    val bankAccount: kotlin.String,

    @SerialName(value = "legalEntityId")
    val legalEntityId: kotlin.String? = null

)
