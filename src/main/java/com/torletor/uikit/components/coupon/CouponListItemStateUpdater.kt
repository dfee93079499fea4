/*
 * One callback type whose kind selects among three updates. Kind 0 stores an element's y offset
 * within its parent in a float state. Kind 1 forwards String/VisibleAnalytics pairs as a
 * GoodsVisibleRecommendation effect. Any other kind stores the element's bounds in root
 * coordinates. target and value must match the kind, or the casts throw.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

internal class CouponListItemStateUpdater<T>(
    private val target: Any,
    private val kind: Int
) : Function1<T, Unit> {
    override fun invoke(value: T) {
        when (kind) {
            0 -> {
                val target = target as MutableFloatState
                val coordinates = value as LayoutCoordinates
                val parent = coordinates.parentLayoutCoordinates
                // With no parent, y falls back to 0f; for a child placed 120 px below its parent's
                // top, 120f is stored.
                val y = parent
                    ?.localPositionOf(coordinates, Offset.Zero)
                    ?.y ?: 0f
                target.floatValue = y
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as Function1<Any, Unit>
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Pair<String, VisibleAnalytics>>
                // The list is passed into the effect as given, with no filtering or copying here.
                target(GoodsSearchEffect.Items.GoodsVisibleRecommendation(items))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as MutableState<Rect>
                val coordinates = value as LayoutCoordinates
                val root = coordinates.findRootCoordinates()
                // With clipBounds true, the box is clipped by ancestors, so a partly scrolled-off
                // element yields only its visible part.
                target.value = root.localBoundingBoxOf(coordinates, true)
            }
        }
    }
}
