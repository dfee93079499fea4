/*
 * Holds the placeholder color for the preview's loading skeleton, with value equality based only
 * on that color.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public class MaxiVerticalProductSkeletonParams(
    public val placeholderColor: Color
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaxiVerticalProductSkeletonParams) return false
        // Color is the only compared field, which matches a hashCode built from color alone.
        return placeholderColor == other.placeholderColor
    }

    // The loading animation params are always absent and contribute 0 to the hash
    override fun hashCode(): Int = placeholderColor.hashCode() * 31

    /**
     * Always reports loadingAnimationParams as null.
     */
    override fun toString(): String =
        "MaxiVerticalProductSkeletonParams(placeholderColor=$placeholderColor, loadingAnimationParams=null)"
}
