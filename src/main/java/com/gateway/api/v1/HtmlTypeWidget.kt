/*
 * Serializable payload of a Long relation id, a name and a list of Asset values, each of which
 * must itself be serializable.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HtmlTypeWidget(
  val relationId: Long,
  val name: String,
  val assets: List<Asset>,
)
