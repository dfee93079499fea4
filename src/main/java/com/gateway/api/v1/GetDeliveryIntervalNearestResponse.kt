/*
 * Success body for the nearest-interval query, with the selected interval, the nearest interval
 * and interval info, all required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class GetDeliveryIntervalNearestResponse(
  public val selectedInterval: IntervalSelectedItem,
  public val nearestInterval: IntervalShortItem,
  public val intervalsInfo: IntervalsInfoItem,
)
