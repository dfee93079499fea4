/*
 * Serializable wrapper holding one integer, encoded as an object with a value field.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyLimit(
    val value: Int
)
