/*
 * Serializable block pairing an id with its list of store entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class LandingContentStoresBlock(
  public val id: String,
  public val list: List<LandingContentStoresBlockStore>,
)
