/*
 * Serializable payload of a code, a phone string and a stamp count, with property names as JSON
 * keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class StampsGiveRequest(
    val code: String,
    val phone: String,
    val stamps: Int,
)
