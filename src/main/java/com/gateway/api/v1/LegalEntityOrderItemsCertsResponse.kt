/*
 * Wraps certificate items; a missing items field decodes to null through its default value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityOrderItemsCertsResponse(

    val items: kotlin.collections.List<LegalEntityOrderItemsCertsItem>? = null

)
