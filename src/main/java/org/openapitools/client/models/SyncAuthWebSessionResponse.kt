/*
 * Serializable response holding one required sessionId string; decoding fails when it is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SyncAuthWebSessionResponse (

        val sessionId: kotlin.String

)
