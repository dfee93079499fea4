/*
 * Serializable holder for a quote whose only field, text, is required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Quote (

    val text: String

)
