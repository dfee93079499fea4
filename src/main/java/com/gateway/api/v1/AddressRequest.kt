/*
 * A serializable request body that describes one address. Every property is nullable and defaults
 * to null, so a JSON payload can leave any of them out. Status and type use nested enums whose
 * constants each hold a string equal to their own name.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * All twenty-six properties are optional, and decoding sets any missing key to null.
 */
@Serializable
public data class AddressRequest(
    public val block: String? = null,
    public val building: String? = null,
    public val city: String? = null,
    public val cityArea: String? = null,
    public val comment: String? = null,
    public val country: String? = null,
    public val district: String? = null,
    public val entrance: String? = null,
    public val flat: String? = null,
    public val floor: String? = null,
    public val hasLift: Boolean? = null,
    public val houseNumber: String? = null,
    public val intercom: String? = null,
    public val office: Boolean? = null,
    public val privateHouse: Boolean? = null,
    public val regionNumber: String? = null,
    public val settlement: String? = null,
    public val shop: String? = null,
    public val state: String? = null,
    public val status: Status? = null,
    public val street: String? = null,
    public val types: List<Types>? = null,
    public val zipCode: String? = null,
    public val zoneType: String? = null,
    public val longitude: Double? = null,
    public val latitude: Double? = null,
) {
  @Serializable
public  enum class Status(
    public val `value`: String,
  ) {
    ACTIVE("ACTIVE"),
    PREVIOUS("PREVIOUS"),
  }

  /**
   * Because types is a List, one address can carry several of these constants, and repeated ones
   * are kept.
   */
  @Serializable
public  enum class Types(
    public val `value`: String,
  ) {
    PICKUP("PICKUP"),
    DELIVERY("DELIVERY"),
    SIEBEL("SIEBEL"),
  }
}
