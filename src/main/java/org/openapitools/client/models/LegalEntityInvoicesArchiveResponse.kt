/*
 * Serializable response body whose JSON carries one required "archive" object, decoded into
 * LegalEntityInvoiceArchive.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityInvoicesArchiveResponse (

    @SerialName("archive")
    val archive: LegalEntityInvoiceArchive

)
