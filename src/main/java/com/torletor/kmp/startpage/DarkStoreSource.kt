/*
 * Serializable record of three required, non-null strings for one dark store.
 */
package com.torletor.kmp.startpage

import kotlinx.serialization.Serializable

@Serializable
data class DarkStoreSource(
    val darkstore: String,
    val zoneName: String,
    val description: String,
)
