/*
 * Serializable request body whose JSON carries one required "details" array of archive detail
 * items.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityInvoicesArchiveRequest (

    @SerialName("details")
    val details: kotlin.collections.List<LegalEntityInvoiceArchiveDetailsItem>

)
