/*
 * Item tagged by a type, with two nullable store blocks that default to null, so either may be
 * left out when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LandingContentStoresBlockItem(
  public val type: Type,
  public val cityStoresMap: LandingContentStoresBlock? = null,
  public val cityStoresList: LandingContentStoresBlock? = null,
) {
  @Serializable
  public enum class Type(
    public val `value`: String,
  ) {
    /**
     * SerialName sets the encoded text of each constant, the same string as its value.
     */
    @SerialName("cityStoresMap")
    CITY_STORES_MAP("cityStoresMap"),
    @SerialName("cityStoresList")
    CITY_STORES_LIST("cityStoresList"),
  }
}
