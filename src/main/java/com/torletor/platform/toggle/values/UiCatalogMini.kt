/*
 * Holds a compact catalog entry decoded with kotlinx.serialization: a required url plus optional
 * display fields.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three list fields default to null, so the JSON may omit their snake_case keys.
 */
@Serializable
public data class UiCatalogMini(
  val color: String?,
  val image: String?,
  val name: String?,
  val url: String,
  @SerialName("show_in_mission") val showInMission: List<String>? = null,
  @SerialName("show_in_store") val showInStore: List<String>? = null,
  @SerialName("do_not_show_in_store") val doNotShowInStore: List<String>? = null
)
