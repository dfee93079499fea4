/*
 * Wraps a single required email string for kotlinx.serialization encoding and decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Email(
    val email: String,
)
