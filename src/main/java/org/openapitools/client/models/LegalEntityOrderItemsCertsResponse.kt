/*
 * Wraps an optional items list that becomes null when the field is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityOrderItemsCertsResponse (

    val items: kotlin.collections.List<LegalEntityOrderItemsCertsItem>? = null

)
