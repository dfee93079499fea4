/*
 * Lazy list item content that draws the Filters button and wires it to listeners.onFiltersClick.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners

class ItemsLambda19(private val listeners: FiltersOneClickListeners) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // For example, p3 = 16 masks to 16, which signals no change, so the composer may skip; p3
        // = 17 masks to 17, so the body runs.
        if (p2.shouldExecute((p3 and 0x11) != 16, p3 and 1)) {
            ItemsKt.Filters(listeners.onFiltersClick, p2, 0)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
