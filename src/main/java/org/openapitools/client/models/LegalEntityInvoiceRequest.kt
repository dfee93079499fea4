/*
 * Serializable wrapper holding a required list of invoice detail items.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoiceRequest (

    val details: List<LegalEntityInvoiceDetailsItem>
)
