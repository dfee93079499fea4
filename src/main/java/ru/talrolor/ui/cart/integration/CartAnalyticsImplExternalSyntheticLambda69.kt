/*
 * Depending on classId, either stores the captured order id under order_id in the argument map, or
 * tracks where a laid-out element sits by saving its bounding box into a captured state.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda69`(
    @JvmField val captured: Any?,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val hashMap = obj as HashMap<String, Any?>
                hashMap["order_id"] = captured as String?
            }
            else -> {
                val mutableState = captured as MutableState<Rect?>
                val coordinates = obj as LayoutCoordinates
                // With clipping enabled, the box is the element's bounds in root coordinates,
                // clipped by its ancestors.
                val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                // Assigning only when the box differs skips needless state writes on repeated
                // layouts.
                if (mutableState.value != rect) {
                    mutableState.value = rect
                }
            }
        }
        return Unit
    }
}
