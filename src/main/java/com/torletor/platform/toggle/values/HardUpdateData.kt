/*
 * Serializable record of four required strings: store URL, store, text and version.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class HardUpdateData(
    val storeURL: String,
    val store: String,
    val text: String,
    val version: String
)
