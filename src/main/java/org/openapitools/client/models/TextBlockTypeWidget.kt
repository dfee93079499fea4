/*
 * Serializable model pairing a Long relationId with required name and text strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class TextBlockTypeWidget (

        val relationId: kotlin.Long,

        val name: kotlin.String,

        val text: kotlin.String

)
