/*
 * Serializable store identification by id or alias, each defaulting to null when missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Autodetection(
    val storeId: Int? = null,
    val storeAlias: String? = null,
)
