/*
 * Wraps an optional list of dark store entries; the list itself may be null.
 */
package com.torletor.kmp.startpage.data

import com.torletor.kmp.receivemethod.data.DarkStoreEntry

data class DarkStoresConfiguration(
    val zoneValue: List<DarkStoreEntry>?,
)
