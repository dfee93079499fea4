/*
 * Forwards a star tap to onClick: normally starIndex, but with ratingStarSize 1 it sends -1 when
 * deselectable and 0 otherwise.
 */
package com.torletor.uikit.components

class RatingStarsLambda0(
    val ratingStarsData: RatingStars.RatingStarsData,
    val onClick: (Int) -> Unit,
    val deselectable: Boolean,
    val starIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        onClick(if (ratingStarsData.ratingStarSize==1) { if (deselectable) -1 else 0 } else starIndex)
    }
}
