/*
 * Restart callback that re-runs LineRatingStars inside the captured RatingStars scope with the
 * stored modifier, data, size and click handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RatingStarsLambda12(
    val stars: RatingStars,
    val modifier: Modifier,
    val data: RatingStars.RatingStarsData,
    val starsSize: StarsSize,
    val onClick: (Int) -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // LineRatingStars is reached through with(stars) and wrapped in a composable lambda; the
        // cast lets the composer and the flags, lowest bit set, be passed to it directly.
        val call: @Composable () -> Unit = { with(stars) { LineRatingStars(modifier, data, starsSize, onClick) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 0x1))
    }
}
