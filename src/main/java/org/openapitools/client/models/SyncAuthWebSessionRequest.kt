/*
 * Serializable request with one optional epiSession string; a missing field decodes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SyncAuthWebSessionRequest (

        val epiSession: kotlin.String? = null

)
