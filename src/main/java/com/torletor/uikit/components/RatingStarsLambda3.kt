/*
 * Restart callback that re-runs MiniLineRatingStars inside the captured RatingStars scope with the
 * stored data and modifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RatingStarsLambda3(
    val stars: RatingStars,
    val data: RatingStars.RatingStarsData,
    val modifier: Modifier,
    // the flags of this call site are fixed, so this value is not read
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The composable lambda is cast so it can take the composer and flags directly; those
        // flags come from the constant 57, not from any captured value.
        val call: @Composable () -> Unit = { with(stars) { MiniLineRatingStars(data, modifier) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(57))
    }
}
