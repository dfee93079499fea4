/*
 * Holds the share button's rectangles and corner radius, with value equality, hashing and text
 * output written by hand.
 */
package com.torletor.platform.cart.finish.content

import android.util.SparseArray

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect

internal class ShareButtonComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius
) {
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is ShareButtonComposeState) {
                val state = other as ShareButtonComposeState
                // SparseArray does not override equals, so rectangles only match when both states
                // hold the same array instance.
                if (rectangles == state.rectangles && cornerRadius == state.cornerRadius) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            true
        }
    }
    override fun hashCode(): Int {
        val result = rectangles.hashCode()
        // The hash mixes both fields in the same order equality checks them, e.g. hashes 2 and 5
        // give 31*2+5 = 67.
        return 31 * result + cornerRadius.hashCode()
    }
    override fun toString(): String {
        return "ShareButtonComposeState(rectangles=$rectangles, cornerRadius=$cornerRadius)"
    }
}
