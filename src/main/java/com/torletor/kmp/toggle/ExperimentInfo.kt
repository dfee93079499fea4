/*
 * Serializable experiment record where only the key is required; the other fields may be null.
 */
package com.torletor.kmp.toggle

import kotlinx.serialization.Serializable

@Serializable
data class ExperimentInfo(
    val name: String?,
    val key: String,
    val variantKey: String?,
    val variantId: Int?
)
