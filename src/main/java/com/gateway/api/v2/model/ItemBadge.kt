/*
 * Serializable badge data with a title, type, two color strings and a nested icon, all required.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemBadge(
  val title: String,
  val type: String,
  val backgroundColor: String,
  val textColor: String,
  val icon: ItemBadgeIcon
)
