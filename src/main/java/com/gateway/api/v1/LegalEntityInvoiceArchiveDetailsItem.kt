package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Объект детализации документов в архиве для экспорта
 */
@Serializable
data class LegalEntityInvoiceArchiveDetailsItem (

    /* Номер документа */
    @SerialName("invoiceNumber")
    val invoiceNumber: String

)
