/*
 * Serializable flag saying whether an update is required, with optional text and store link.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class InAppUpdate(
    val isNeedUpdate: Boolean,
    val text: String? = null,
    val storeUrl: String? = null,
)
