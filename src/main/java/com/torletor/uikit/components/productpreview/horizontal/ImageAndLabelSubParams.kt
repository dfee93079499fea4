/*
 * Value holder for the on-image text, alpha flag and label visibility. equals, hashCode and
 * toString all cover exactly these three properties, so instances with equal fields compare equal
 * and hash alike.
 */
package com.torletor.uikit.components.productpreview.horizontal

class ImageAndLabelSubParams(
    val onImageText: String?,
    val withAlpha: Boolean,
    val isLabelVisible: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageAndLabelSubParams) return false
        return withAlpha == other.withAlpha &&
            isLabelVisible == other.isLabelVisible &&
            onImageText == other.onImageText
    }

    override fun hashCode(): Int {
        var result = withAlpha.hashCode()
        result = result * 31 + isLabelVisible.hashCode()
        // Null text adds 0, so two instances with null text and equal flags still hash alike.
        result = result * 31 + (onImageText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ImageAndLabelSubParams(withAlpha=$withAlpha, isLabelVisible=$isLabelVisible, onImageText=$onImageText)"
}
