package com.torletor.platform.cms.constructor.core.android.visibility

/** Mutable float rectangle that can be reused without allocations. */
internal data class MutableFloatRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
) {
    /**
     * Inverted rectangles have a negative size and also count as empty.
     */
    fun isEmpty(): Boolean = right - left <= 0f || bottom - top <= 0f
}
