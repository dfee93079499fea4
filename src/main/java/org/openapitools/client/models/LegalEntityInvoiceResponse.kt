/*
 * Serializable wrapper holding a required list of LegalEntityInvoiceItem invoices.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoiceResponse (

    val invoices: List<LegalEntityInvoiceItem>
)
