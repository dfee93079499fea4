package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param bic BIC банка
 * @param bankAccount Номер расчётного счета
 */

@Serializable

data class CreateLegalEntityRequestBank (

    /* BIC банка */
    val bic: kotlin.String? = null,

    /* Номер расчётного счета */
    val bankAccount: kotlin.String? = null

)
