/*
 * Serializable notice detail: title and text plus a nested attributes object.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticesUpsaleInnerDetails(
  val title: String,
  val text: String,
  val attributes: NoticesUpsaleInnerDetailsAttributes
)
