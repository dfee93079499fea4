/*
 * Holds the error body for the nearest-delivery-interval query: a required code from a fixed set,
 * a message text and an optional list of error strings, all read and written with
 * kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Input that leaves out errors still decodes, because that field defaults to null.
 */
@Serializable
public data class GetDeliveryIntervalNearest409Response(
  public val code: Code,
  public val message: String,
  public val errors: List<String>? = null,
) {
  /**
   * By default kotlinx.serialization writes each constant by its name, which here is the same as
   * its value.
   */
  @Serializable
  public enum class Code(
    public val `value`: String,
  ) {
    CART_NOT_FOUND("CART_NOT_FOUND"),
    WRONG_REQUEST_INTERVAL_ID("WRONG_REQUEST_INTERVAL_ID"),
    REQUEST_INTERVAL_NOT_SELECTED("REQUEST_INTERVAL_NOT_SELECTED"),
    INTERVAL_NOT_FOUND("INTERVAL_NOT_FOUND"),
    TMS_ZONE_NOT_FOUND("TMS_ZONE_NOT_FOUND"),
    TMS_CONNECTION("TMS_CONNECTION"),
    TMS_HUB_IS_OFF("TMS_HUB_IS_OFF"),
    TMS_PICKUP_HUB_IS_OFF("TMS_PICKUP_HUB_IS_OFF"),
    TMS_PICKUP_DISABLED("TMS_PICKUP_DISABLED"),
    TMS_HUB_NOT_FOUND("TMS_HUB_NOT_FOUND"),
    TMS_RESOURCE_NOT_FOUND("TMS_RESOURCE_NOT_FOUND"),
    UTK_ANSWER("UTK_ANSWER"),
    TRANSPORT_OPEN("TRANSPORT_OPEN"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
  }
}
