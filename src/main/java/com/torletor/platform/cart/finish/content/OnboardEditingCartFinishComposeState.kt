/*
 * Data class bundling Rects keyed by int in a SparseArray, a corner radius, an onboard Position
 * and a vertical inset in pixels. Its generated equals compares the SparseArray by reference,
 * because SparseArray does not override equals.
 */
package com.torletor.platform.cart.finish.content

import android.util.SparseArray
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.cart.finish.CartFinishViewState

data class OnboardEditingCartFinishComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius,
    val position: CartFinishViewState.EditingOnboardViewState.Position,
    val overlayVerticalInsetPx: Float
)
