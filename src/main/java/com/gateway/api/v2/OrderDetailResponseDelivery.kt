package com.gateway.api.v2

import kotlin.time.Instant
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Delivery details for the order. */
@Serializable
public data class OrderDetailResponseDelivery(
  /** Delivery type: `delivery` — delivered to the address, `pickup` — pickup by the customer. */
  public val type: Type,
  /** Pickup point or warehouse ID. */
  public val storeId: Int,
  /** Pickup point alias. */
  public val storeAlias: String?,
  /** Pickup point type. */
  public val storeType: String,
  /** Pickup point format. */
  public val storeFormat: String,
  /** Delivery interval type: `planned`, `pickup`, `pickup_express`, `delivery`, `planned_pro`, `express`. */
  public val intervalType: IntervalType,
  /** Flag indicating whether the order uses a new interval. */
  public val isNewInterval: Boolean,
  /** Delivery address ID. */
  public val addressId: Int,
  /** Delivery address in string format. */
  public val address: String,
  /** Delivery price. */
  public val price: Double,
  /** Flag indicating whether leaving under the door is allowed. */
  @Required
  public val leaveUnderDoor: Boolean = false,
  /** Flag indicating whether the courier should not call at the door. */
  @Required
  public val dontCallDoor: Boolean = false,
  /** Delivery interval ID. */
  public val intervalId: String? = null,
  /** Delivery interval start time. */
  public val dateTimeFrom: Instant? = null,
  /** Delivery interval end time. */
  public val dateTimeTo: Instant? = null,
  /** Flag indicating whether the customer can change the door call setting. */
  public val dontCallDoorEditable: Boolean? = null,
  /** Availability of the early delivery button. */
  public val canAcceptEarly: Boolean? = null,
  /** Number of hours the order is changed for compared to the old time window. */
  public val changedHours: Double? = null,
  /** Number of minutes the order is changed for compared to the old time window. */
  public val changedMinutes: Double? = null,
  /** Reason why leaving under the door is disabled. */
  public val leaveUnderDoorDisableReason: LeaveUnderDoorDisableReason? = null,
) {
  /** Delivery type: `delivery` — delivered to the address, `pickup` — pickup by the customer. */
  @Serializable
  public enum class Type(public val `value`: String) {
    /**
     * The SerialName, not the constant name, is what goes over the wire, so renaming a constant
     * keeps the JSON unchanged; keep it equal to `value`.
     */
    @SerialName(value = "delivery")
    DELIVERY("delivery"),
    @SerialName(value = "pickup")
    PICKUP("pickup"),
  }

  /** Delivery interval type: `planned`, `pickup`, `pickup_express`, `delivery`, `planned_pro`, `express`. */
  @Serializable
  public enum class IntervalType(public val `value`: String) {
    /**
     * An interval type string not listed here makes decoding of the whole delivery fail, because
     * intervalType is non-null and has no default to fall back on.
     */
    @SerialName(value = "planned")
    PLANNED("planned"),
    /**
     * "pickup" also exists in Type, but the two enums are separate, so Type.PICKUP and
     * IntervalType.PICKUP do not compare equal.
     */
    @SerialName(value = "pickup")
    PICKUP("pickup"),
    @SerialName(value = "pickup_express")
    PICKUP_EXPRESS("pickup_express"),
    @SerialName(value = "delivery")
    DELIVERY("delivery"),
    @SerialName(value = "planned_pro")
    PLANNED_PRO("planned_pro"),
    @SerialName(value = "express")
    EXPRESS("express"),
  }

  /** Reason why leaving under the door is disabled. */
  @Serializable
  public enum class LeaveUnderDoorDisableReason(public val `value`: String) {
    /**
     * An unknown reason string fails decoding unless the Json instance coerces input values, which
     * would then set this nullable field to its null default.
     */
    @SerialName(value = "adult_goods")
    ADULT_GOODS("adult_goods"),
    @SerialName(value = "time_passed")
    TIME_PASSED("time_passed"),
    @SerialName(value = "config")
    CONFIG("config"),
  }
}
