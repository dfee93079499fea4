/*
 * Provides a float rectangle that is changed in place. Subtracting another rectangle trims one
 * side only when the overlap covers the full width or height and touches an edge.
 */
package com.torletor.platform.cms.constructor.core.android.visibility

/** Mutable float rectangle that can be reused without allocations. */
internal data class MutableFloatRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
) {
    fun isEmpty(): Boolean = right - left <= 0f || bottom - top <= 0f

    fun setFromFlat(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun subtractIntersectionWithFlat(other: MutableFloatRect) {
        val interLeft = maxOf(left, other.left)
        val interTop = maxOf(top, other.top)
        val interRight = minOf(right, other.right)
        val interBottom = minOf(bottom, other.bottom)
        // No overlap leaves the rectangle unchanged.
        if (interRight <= interLeft || interBottom <= interTop) return
        // If the overlap spans the full width, trim the top or bottom. For example, 0..100 tall
        // minus 0..30 sets top to 30. A band that touches neither edge changes nothing.
        if (interLeft <= left && interRight >= right) {
            if (interTop <= top) top = interBottom else if (interBottom >= bottom) bottom = interTop
        } else if (interTop <= top && interBottom >= bottom) {
            // The same rule applies horizontally when the overlap spans the full height.
            if (interLeft <= left) left = interRight else if (interRight >= right) right = interLeft
        }
    }
}
