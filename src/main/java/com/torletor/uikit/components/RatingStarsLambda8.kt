/*
 * Restart callback that re-runs MaxiTextRatingStar_uDo3WH8 with the captured star size, modifier,
 * text, color and second text.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RatingStarsLambda8(
    val stars: RatingStars,
    val starSize: Float,
    val modifier: Modifier,
    val text: String,
    val color: Long,
    val secondText: String,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Only changed gets its lowest bit set and goes through updateChangedFlags; defaults is
        // passed on as stored.
        stars.MaxiTextRatingStar_uDo3WH8(
            starSize,
            modifier,
            text,
            color,
            secondText,
            composer,
            updateChangedFlags(changed or 0x1),
            defaults,
        )
    }
}
