/*
 * Runs drag detection that hides the quantity-discount sheet whenever one drag step moves mostly
 * vertically and more than 10 px downward.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlin.math.abs

internal suspend fun PointerInputScope.quantityDiscountDrag(
    effect: (GoodsDetailsEffect) -> Unit,
) {
    val onDragEnd = {}

    // A mostly vertical drag downwards hides the sheet
    val onDrag = fun(change: PointerInputChange, offset: Offset) {
        // Each change is consumed, whatever its direction.
        change.consume()
        if (abs(offset.x) < abs(offset.y)) {
            // The offset is per drag step, not cumulative: (3, 12) hides the sheet, while (3, 8)
            // and (15, 12) don't; each later qualifying step sends the effect again.
            if (offset.y > 10f) {
                effect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet)
            }
            return
        }
    }

    detectDragGestures(
        onDragEnd = onDragEnd,
        onDrag = onDrag,
    )
}
