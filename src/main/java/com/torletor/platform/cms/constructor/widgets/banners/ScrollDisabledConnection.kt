package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

// Consumes the whole scroll before the child sees it
private class ScrollDisabledConnection : NestedScrollConnection {
    /**
     * Returning the full offset leaves nothing for the child. Flings are not intercepted, since
     * onPreFling is not overridden.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return available
    }
}
