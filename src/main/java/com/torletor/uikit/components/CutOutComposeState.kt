/*
 * Holds a SparseArray of rectangles keyed by integer as one state value.
 */
package com.torletor.uikit.components

import android.util.SparseArray
import androidx.compose.ui.geometry.Rect

internal data class CutOutComposeState(
    val rectangles: SparseArray<Rect>
)
