package com.torletor.uikit.extensions

import android.util.SparseArray

import androidx.compose.ui.geometry.Rect

/**
 * The receiver always goes to key 0, and rem follows in order at keys 1..n, so the result is never empty.
 */
fun Rect.toSparseArray(vararg rem: Rect): SparseArray<Rect> {
    return SparseArray<Rect>().apply {
        put(0, this@toSparseArray)
        rem.forEachIndexed { index, rect ->
            put(index + 1, rect)
        }
    }
}
