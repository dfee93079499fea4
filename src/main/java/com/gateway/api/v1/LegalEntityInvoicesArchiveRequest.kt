/*
 * Serializable request body holding a list of invoice archive detail items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoicesArchiveRequest(
    val details: List<LegalEntityInvoiceArchiveDetailsItem>
)
