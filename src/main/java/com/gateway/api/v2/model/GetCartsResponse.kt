/*
 * Serializable carts response whose four fields default to null, so input missing any of them
 * still decodes.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseNotice
import kotlinx.serialization.Serializable

@Serializable
data class GetCartsResponse (
  val notices: List<BaseNotice>? = null,
  val cart: Cart? = null,
  val shops: List<Shop>? = null,
  val customer: Customer? = null
)
