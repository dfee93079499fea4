/*
 * Serializable value holding an integer id, a name and an integer position.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogSelectionGroup(
  public val id: Int,
  public val name: String,
  public val position: Int,
)
