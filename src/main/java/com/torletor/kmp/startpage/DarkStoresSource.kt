/*
 * Serializable wrapper whose nullable zoneValue list may be null rather than empty.
 */
package com.torletor.kmp.startpage

import kotlinx.serialization.Serializable

@Serializable
data class DarkStoresSource(
    val zoneValue: List<DarkStoreSource>?,
)
