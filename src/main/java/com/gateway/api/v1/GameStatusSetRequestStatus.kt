/*
 * Serializable status snapshot nested in the set request, holding level, score, attempt and day
 * counters and a final flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class GameStatusSetRequestStatus(
  public val level: Long,
  public val score: Long,
  public val attempts: Long,
  @SerialName("final")
  public val `final`: Boolean,
  @SerialName("last_attempts")
  public val lastAttempts: Long,
  @SerialName("active_days")
  public val activeDays: Long,
  @SerialName("inactive_days")
  public val inactiveDays: Long,
)
