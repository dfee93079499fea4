/*
 * Holds a serializable error with a required code and message, and an optional errors list and
 * description.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Each errors element needs a contextual serializer registered in the format's SerializersModule,
 * or (de)serialization fails.
 */
@Serializable
data class PassportV2BaseError (
    val code: kotlin.String,
    val message: kotlin.String,
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null,
    val description: kotlin.String? = null
)
