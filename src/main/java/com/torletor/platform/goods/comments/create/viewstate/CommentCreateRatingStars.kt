/*
 * Star-picker animation inputs that the mapper copies unchanged into RatingStarsData.
 */
package com.torletor.platform.goods.comments.create.viewstate

data class CommentCreateRatingStars(
    val indexOfSelectedRating: Int,
    val isRatingUp: Boolean,
    val delays: List<Long>,
    val withAnimation: List<Boolean>
)
