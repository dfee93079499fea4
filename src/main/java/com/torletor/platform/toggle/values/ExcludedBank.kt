/*
 * Serializable wrapper holding one string id, read and written under the key "id".
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class ExcludedBank(
    val id: String
)
