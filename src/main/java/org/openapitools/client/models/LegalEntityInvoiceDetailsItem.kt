package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Детали по счёту.
 *
 * @param amount Сумма
 */


@Serializable

data class LegalEntityInvoiceDetailsItem (

    /* Сумма */
    @SerialName(value = "amount")

    val amount: kotlin.Long,

    val invoiceNumber: kotlin.String? = null

) {

}
