/*
 * Measures how much of a banner is visible and writes that fraction, from 0 to 1, into
 * visibleFraction each time the layout callback fires. When a lazy list is given, the list-based
 * fraction replaces the computed one.
 */
package com.torletor.uikit.components.banners

import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import kotlin.math.min

class BannersKtExternalSyntheticLambda10(
    private val view: View,
    private val topInsetState: State<Int>?,
    private val visibleFraction: MutableFloatState,
    private val lazyListState: LazyListState?,
    private val listVisibleFraction: State<Float>?,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        val width = view.width
        val height = view.height
        val topInset = if (topInsetState != null) topInsetState.value else 0
        val bounds = coordinates.boundsInWindow()
        val boundsHeight = bounds.bottom - bounds.top
        var fraction = 0f
        // A banner with zero or negative height keeps fraction 0, which also avoids dividing by
        // zero.
        if (!(boundsHeight <= 0f)) {
            // Clip the banner by the view and every parent, then measure the visible share below the top inset.
            var clip = Rect(0f, 0f, width.toFloat(), height.toFloat())
            var parent = coordinates.parentLayoutCoordinates
            while (true) {
                val bottom = clip.bottom
                if (parent == null) {
                    // Example: bounds 0..200, clip 0..1000 and topInset 50 give clip 50..1000,
                    // visible 50..200 and fraction 150/200 = 0.75. The inset top is capped at
                    // bottom so the rect never inverts.
                    val visible = intersectRects(
                        bounds,
                        if (topInset > 0) Rect(clip.left, min(bottom, clip.top + topInset), clip.right, bottom) else clip
                    ) ?: break
                    fraction = ((visible.bottom - visible.top) / boundsHeight).coerceIn(0f, 1f)
                    break
                }
                // Any empty overlap returns null and leaves fraction at 0.
                clip = intersectRects(clip, parent.boundsInWindow()) ?: break
                parent = parent.parentLayoutCoordinates
            }
        }
        // listVisibleFraction must be non-null whenever lazyListState is.
        val result = if (lazyListState != null) listVisibleFraction!!.value else fraction
        visibleFraction.value = result
    }
}

private fun intersectRects(first: Rect, second: Rect): Rect? = first.intersect(second).takeUnless { it.isEmpty }
