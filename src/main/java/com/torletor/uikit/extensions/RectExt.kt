/*
 * Puts this Rect at key 0 and each extra rect at the next key in order. For example,
 * a.toSparseArray(b, c) gives {0: a, 1: b, 2: c}.
 */
package com.torletor.uikit.extensions

import android.util.SparseArray

import androidx.compose.ui.geometry.Rect

fun Rect.toSparseArray(vararg rem: Rect): SparseArray<Rect> {
    return SparseArray<Rect>().apply {
        put(0, this@toSparseArray)
        rem.forEachIndexed { index, rect ->
            put(index + 1, rect)
        }
    }
}
