/*
 * Lists the subscription actions; each constant's SerialName matches its value string, so both
 * give the same wire text.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName on the class only names the serial descriptor.
 */
@Serializable
@SerialName("com.torletor.kmp.gateway.v1.UsersSubscriptionsApi.ActionsGetUserSubscriptions")
public enum class ActionsGetUserSubscriptions(
  public val `value`: String,
) {
  @SerialName("all")
  ALL("all"),
  @SerialName("teaser")
  TEASER("teaser"),
}
