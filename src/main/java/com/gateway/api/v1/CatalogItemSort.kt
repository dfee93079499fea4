/*
 * Describes how a catalog listing is sorted, as a serializable pair of sort type and direction
 * that each map to fixed lowercase wire names. Both fields default to null, so either can be left
 * unset.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CatalogItemSort(
  public val type: Type? = null,
  public val order: Order? = null,
) {
  /**
   * Each constant's SerialName matches its value string, so the serialized form and the value
   * property stay the same.
   */
  @Serializable
  public enum class Order(
    public val `value`: String,
  ) {
    @SerialName(value = "asc")
    ASC("asc"),
    @SerialName(value = "desc")
    DESC("desc"),
  }

  /**
   * Each criterion serializes as the lowercase name given in its SerialName.
   */
  @Serializable
  public enum class Type(
    public val `value`: String,
  ) {
    @SerialName(value = "popular")
    POPULAR("popular"),
    @SerialName(value = "name")
    NAME("name"),
    @SerialName(value = "price")
    PRICE("price"),
    @SerialName(value = "sale")
    SALE("sale"),
    @SerialName(value = "original")
    ORIGINAL("original"),
    @SerialName(value = "rating")
    RATING("rating"),
    @SerialName(value = "purchase")
    PURCHASE("purchase"),
  }
}
