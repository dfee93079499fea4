package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Элемент деталей архива счетов.
 */


@Serializable

data class LegalEntityInvoiceArchiveDetailsItem (

    val invoiceNumber: kotlin.String

) {

}
