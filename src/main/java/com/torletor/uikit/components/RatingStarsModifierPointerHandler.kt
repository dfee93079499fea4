/*
 * Turns a tap on the star row into a star index by splitting the measured width evenly among
 * ratingStarSize stars and passing the index of the slot hit to onClick.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope

class RatingStarsModifierPointerHandler(
    val measuredWidth: MutableIntState,
    val ratingStarsData: RatingStars.RatingStarsData,
    val onClick: (Int) -> Unit,
) {
    suspend fun PointerInputScope.invoke() {

        // While the width is still 0 no tap detection is set up, and this check runs only when the
        // block starts.
        if (measuredWidth.intValue == 0) return

        detectTapGestures { offset ->
            val widthPerStar = measuredWidth.intValue.toFloat() / ratingStarsData.ratingStarSize
            // Example: width 500 with 5 stars gives 100 per star; x 250 maps to 2, and x 500 would
            // give 5, clamped to 4.
            val tappedIndex = (offset.x / widthPerStar).toInt()
                .coerceIn(0, ratingStarsData.ratingStarSize - 1)
            onClick(tappedIndex)
        }
    }
}
