package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart block for TextRatingStarInactive_FNF3uiM. Here color is a Long rather than a wrapper
 * type.
 */
class RatingStarsLambda7(
    val stars: RatingStars,
    val modifier: Modifier,
    val text: String,
    val color: Long,
    // the flags of this call site are fixed, so this value is not read
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * A fixed flag value is passed, so the value given as changed never reaches the call.
     */
    override fun invoke(composer: Composer, force: Int) {
        stars.TextRatingStarInactive_FNF3uiM(
            modifier,
            text,
            color,
            composer,
            updateChangedFlags(1),
        )
    }
}
