/*
 * Restart callback that re-runs StarsWithAnimationOld on the captured RatingStars with the same
 * size, data, click handler and three Lottie compositions.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.airbnb.lottie.LottieComposition

class RatingStarsLambda1(
    val stars: RatingStars,
    val starsSize: StarsSize,
    val data: RatingStars.RatingStarsData,
    val onClick: (Int) -> Unit,
    val composition: LottieComposition,
    val compositionOne: LottieComposition,
    val compositionTwo: LottieComposition,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored; the captured changed flags get their lowest bit set and
        // go through updateChangedFlags before being passed on.
        stars.StarsWithAnimationOld(
            starsSize,
            data,
            onClick,
            composition,
            compositionOne,
            compositionTwo,
            composer,
            updateChangedFlags(changed or 0x1),
        )
    }
}
