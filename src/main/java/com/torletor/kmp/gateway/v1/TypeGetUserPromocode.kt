/*
 * Lists the promocode update types; each constant's SerialName equals its value string.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName on the class names the serial descriptor, not any constant's wire text.
 */
@Serializable
@SerialName("com.torletor.kmp.gateway.v1.UsersPromocodesApi.TypeGetUserPromocode")
public enum class TypeGetUserPromocode(
  public val `value`: String,
) {
  @SerialName("hardUpdate")
  HARD_UPDATE("hardUpdate"),
  @SerialName("softUpdate")
  SOFT_UPDATE("softUpdate"),
}
