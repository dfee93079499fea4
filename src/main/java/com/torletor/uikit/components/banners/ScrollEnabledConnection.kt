/*
 * Nested scroll connection that consumes every scroll delta in the pre-scroll phase.
 */
package com.torletor.uikit.components.banners

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollEnabledConnection: NestedScrollConnection{
    /**
     * Returning the whole available offset leaves nothing for the child to scroll.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = available
}
