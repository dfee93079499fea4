/*
 * Holds display tweaks for an item: three flags for image translucency and for title and subtitle
 * colors, plus a composable lambda that yields the date color. Equality and hashing cover all four
 * fields.
 */
package com.lansatec.cardnumberone.card.viewstate

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ExtraParams(
    val imageIsTranslucent: Boolean,
    val subtitleColorIsGray: Boolean,
    val titleColorIsRed: Boolean,
    val dateColor: @Composable () -> Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraParams) return false
        if (imageIsTranslucent != other.imageIsTranslucent) return false
        if (subtitleColorIsGray != other.subtitleColorIsGray) return false
        if (titleColorIsRed != other.titleColorIsRed) return false
        // Compares the lambda by reference, so equal flags with a freshly created dateColor lambda
        // still give unequal instances.
        if (dateColor != other.dateColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = imageIsTranslucent.hashCode()
        result = 31 * result + subtitleColorIsGray.hashCode()
        result = 31 * result + titleColorIsRed.hashCode()
        result = 31 * result + dateColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtraParams(imageIsTranslucent=$imageIsTranslucent, subtitleColorIsGray=$subtitleColorIsGray, titleColorIsRed=$titleColorIsRed, dateColor=$dateColor)"
    }
}
