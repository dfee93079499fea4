package com.gateway.api.v2.model

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Период для диапазона дат
 */
@Serializable
public data class UpdateHandoverRequestInterval(
  @Contextual
  public val from: OffsetDateTime? = null,
  @Contextual
  public val to: OffsetDateTime? = null,
  public val type: String? = null
)
