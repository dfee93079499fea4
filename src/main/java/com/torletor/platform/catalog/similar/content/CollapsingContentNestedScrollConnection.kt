/*
 * Lets a collapsible header take vertical scroll before the child does. Each pre-scroll moves an
 * observable offset, clamped between minus the collapse height and zero. Only the change actually
 * applied is reported as consumed, so the child scrolls the remainder.
 */
package com.torletor.platform.catalog.similar.content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class CollapsingContentNestedScrollConnection(
    private val collapseContentHeight: Int
) : NestedScrollConnection {

    var contentOffset: Int by mutableIntStateOf(0)
        private set

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y.toInt()
        // For example, with height 200, offset -150 and delta -80, the new offset is -200 and -50
        // is consumed.
        val newOffset = (contentOffset + delta).coerceIn(-collapseContentHeight, 0)
        val previousOffset = contentOffset
        contentOffset = newOffset
        // Consumed vertical scroll is the actual change of the offset
        val dif = contentOffset - previousOffset

        return Offset(
            x = 0f,
            y = dif.toFloat()
        )
    }
}
