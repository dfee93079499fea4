/*
 * Rating click handler that sends a RatingSelected intent for the tapped star index, unless that
 * index is already the selected rating.
 */
package com.torletor.platform.goods.comments.create.ui

import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.RatingStarsDataViewState

private class CommentCreateRatingSelection(
    private val state: RatingStarsDataViewState,
    private val onIntent: (CommentCreateIntent) -> Unit
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val state: RatingStarsDataViewState = this.state
        val eq: Boolean = index == state.ratingStarsData.indexOfSelectedRating
        // Example: with selected index 2, tapping 2 sends nothing, while tapping 4 sends
        // RatingSelected(4).
        if (!eq) {
            onIntent(CommentCreateIntent.RatingSelected(index))
        }
    }

}
