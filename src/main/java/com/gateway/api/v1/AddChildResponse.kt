package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AddChildResponse(
  val children: List<Child>,
)
