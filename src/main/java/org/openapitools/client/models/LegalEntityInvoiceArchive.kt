package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Набор счетов, собранный в архив.
 */


@Serializable

data class LegalEntityInvoiceArchive (

    val content: kotlin.ByteArray,

    val fileName: kotlin.String

) {

}
