/*
 * Holds a view's width, height and screen location, and compares, hashes and prints the location
 * array by its contents.
 */
package com.torletor.platform.camera.android.utils

data class ScanViewArea(
    val width: Int,
    val height: Int,
    val screenLocation: IntArray
) {
    /**
     * These overrides are needed because a data class compares an IntArray by reference, so two
     * areas holding equal but separate arrays would otherwise be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanViewArea) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (!screenLocation.contentEquals(other.screenLocation)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields as equals, so equal areas hash alike; for example,
        // [10, 20] and a separate copy give the same value.
        var result = screenLocation.contentHashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String =
        "ScanViewArea(screenLocation=${screenLocation.contentToString()}, width=$width, height=$height)"
}
