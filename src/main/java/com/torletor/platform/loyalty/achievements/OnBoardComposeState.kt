/*
 * Pairs a SparseArray of rectangles keyed by int with one shared corner radius.
 */
package com.torletor.platform.loyalty.achievements

import android.util.SparseArray

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect

data class OnBoardComposeState(val rectangles: SparseArray<Rect>, val cornerRadius: CornerRadius)
