/*
 * Serializable image entry holding one required URL string, taken as given.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StoreImage(
    val url: String
)
