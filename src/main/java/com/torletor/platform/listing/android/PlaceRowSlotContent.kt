/*
 * Turns a CMS place slot into a lazy-list item by passing its placeId and list index to the
 * injected composable.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PlaceRowSlotContent(
    private val content: @Composable (String, Int) -> Unit,
    private val slot: CmsPlaceListingRowSlot,
    private val index: Int
) {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        content(slot.placeId, index)
    }
}
