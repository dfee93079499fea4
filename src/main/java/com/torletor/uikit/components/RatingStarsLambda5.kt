/*
 * Restart callback that re-runs TextRatingStarWithBackground with the captured star size,
 * modifier, text, text size and painter.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class RatingStarsLambda5(
    val stars: RatingStars,
    val starSize: Float,
    val modifier: Modifier,
    val text: String,
    val textSize: RatingTextSize,
    val painter: Painter,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force parameter is ignored; the stored changed flags are passed on with their lowest
        // bit set through updateChangedFlags.
        stars.TextRatingStarWithBackground(
            starSize,
            modifier,
            text,
            textSize,
            painter,
            composer,
            updateChangedFlags(changed or 0x1),
        )
    }
}
