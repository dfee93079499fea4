/*
 * Pairs integer-keyed rectangles in a SparseArray with one corner radius kept alongside them.
 */
package com.lansatec.personalpromo.details.view.content

import android.util.SparseArray
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect

data class OnBoardComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius
)
