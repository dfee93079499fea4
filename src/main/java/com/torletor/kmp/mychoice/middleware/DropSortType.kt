package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.service.listing.DefaultListingSortTypes
import com.torletor.kmp.catalog.service.listing.SortListing
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Resets the my-choice sort type to its initial value; emits nothing.
 */
internal suspend fun FlowCollector<*>.dropSortType(sortTypes: DefaultListingSortTypes) {
    // getValue throws NoSuchElementException if the map has no MY_CHOICE entry.
    sortTypes.values
        .getValue(SortListing.MY_CHOICE)
        .value = SortListing.MY_CHOICE.initial
    // Returns at once without emitting.
    emitAll(emptyFlow())
}
