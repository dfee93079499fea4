/*
 * Restart callback that re-runs StarsWithAnimationNew with the captured size, data and click
 * handler.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RatingStarsLambda2(
    val stars: RatingStars,
    val starsSize: StarsSize,
    val data: RatingStars.RatingStarsData,
    val onClick: (Int) -> Unit,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The flags reach it with their lowest bit set via updateChangedFlags; force is not read.
        stars.StarsWithAnimationNew(
            starsSize,
            data,
            onClick,
            composer,
            updateChangedFlags(changed or 0x1),
        )
    }
}
