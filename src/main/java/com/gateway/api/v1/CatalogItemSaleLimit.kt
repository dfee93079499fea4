/*
 * Carries a catalog item's minimum, maximum and fold sale quantities as plain serializable
 * integers.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class CatalogItemSaleLimit(
  public val minSaleQuantity: Int,
  public val maxSaleQuantity: Int,
  public val foldQuantity: Int,
)
