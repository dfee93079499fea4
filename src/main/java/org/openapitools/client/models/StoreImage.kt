/*
 * Wraps one required, non-null image URL string for kotlinx serialization, with no default value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class StoreImage (
    val url: String
)
