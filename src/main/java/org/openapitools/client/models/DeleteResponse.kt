/*
 * Serializable payload wrapping a single required result string, with no default value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class DeleteResponse (

    val result: kotlin.String

)
