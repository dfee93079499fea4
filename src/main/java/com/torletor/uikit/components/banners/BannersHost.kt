/*
 * Describes the scrolling container that hosts banners, with its scroll state and optional overlay
 * height.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

sealed class BannersHost {
    data class Plain(
        val scrollState: ScrollState,
        val topOverlayHeight: State<Int>?,
    ) : BannersHost()

    /**
     * Both hostKey and topOverlayHeight may be null; the overlay height defaults to null.
     */
    data class LazyList(
        val state: LazyListState,
        val hostKey: String?,
        val topOverlayHeight: State<Int>? = null,
    ) : BannersHost()

    class LazyGrid : BannersHost()
}
