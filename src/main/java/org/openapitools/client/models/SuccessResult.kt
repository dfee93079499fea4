/*
 * Serializable model carrying a single boolean success field and nothing else.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResult(

    val success: Boolean
)
