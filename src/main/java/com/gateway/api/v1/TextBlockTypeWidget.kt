/*
 * Serializable payload with a Long relationId plus name and text strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class TextBlockTypeWidget(
  val relationId: Long,
  val name: String,
  val text: String,
)
