/*
 * Keeps one state flow for each SortListing entry, seeded with that entry's initial value.
 */
package com.torletor.kmp.catalog.service.listing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultListingSortTypes {

    val values = SortListing.entries.associateWith { s -> MutableStateFlow(s.initial) }

    /**
     * getValue cannot throw, since every entry has a flow; callers get a read-only view.
     */
    fun selected(listing: SortListing) =
        values.getValue(listing).asStateFlow()
}
