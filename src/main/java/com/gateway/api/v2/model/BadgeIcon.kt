/*
 * Serializable badge icon with an optional url and placement, each null when absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeIcon(
  val url: String? = null,
  val position: Position? = null,
) {
  /**
   * Constants serialize under their uppercase SerialName, matching the value field.
   */
  @Serializable
  public enum class Position(
    public val `value`: String,
  ) {
    @SerialName(value = "LEFT")
    lEFT("LEFT"),
    @SerialName(value = "RIGHT")
    rIGHT("RIGHT"),
    @SerialName(value = "TOP")
    tOP("TOP"),
    @SerialName(value = "BOTTOM")
    bOTTOM("BOTTOM"),
  }
}
