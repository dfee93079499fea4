/*
 * Serializable request carrying a required email, with legalEntityId defaulting to null when
 * omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityEmailRequest (

    val email: String,

    val legalEntityId: String? = null

)
