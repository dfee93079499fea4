/*
 * Holds the feedback screen's data: the rating settings, the comment text with its length limit,
 * and whether feedback is being sent.
 */
package com.torletor.platform.lentapay.feedback.mvi

data class LentaPayFeedbackState(
    val ratingState: RatingState,
    val comment: String,
    val maxCommentSymbolsCount: Int = MAX_COMMENT_SYMBOLS_COUNT,
    val isSendFeedbackLoading: Boolean
) {
    override fun toString(): String {
        return "LentaPayFeedbackState(ratingState=$ratingState, comment=$comment, " +
            "maxCommentSymbolsCount=$maxCommentSymbolsCount, isSendFeedbackLoading=$isSendFeedbackLoading)"
    }

    data class RatingState(
        val ratingStarSize: Int,
        val indexOfSelectedRating: Int,
        val isRatingUp: Boolean = false,
        val delays: List<Long>,
        val withAnimation: List<Boolean>
    )

    companion object {
        /**
         * Default comment limit; the mapper flags the comment once its length reaches this value.
         */
        internal const val MAX_COMMENT_SYMBOLS_COUNT = 200
    }
}
