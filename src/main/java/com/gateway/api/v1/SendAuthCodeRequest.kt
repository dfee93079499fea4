/*
 * Serializable request with a required phone; the other three fields default to null and may be
 * omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCodeRequest(
  val phone: String,
  val kfpKsid: String? = null,
  val kfpVn: String? = null,
  val acceptMarketingCommunications: Boolean? = null,
)
