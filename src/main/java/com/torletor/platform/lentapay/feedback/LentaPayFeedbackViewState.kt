/*
 * Immutable view state for the feedback screen: the scrollable content with reaction image, stars,
 * comment and title, the send button's loading flag, and whether input is blocked.
 */
package com.torletor.platform.lentapay.feedback

import androidx.annotation.DrawableRes
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState
import com.torletor.uikit.components.RatingStars

data class LentaPayFeedbackViewState(
    val scrollableContent: ScrollableContent,
    val sendFeedbackButton: SendFeedbackButton,
    val isContentBlocked: Boolean
) {

    data class ScrollableContent(
        @DrawableRes val reactionDrawable: Int,
        val starsData: RatingStars.RatingStarsData,
        val comment: Comment,
        val title: String
    )

    data class Comment(
        val text: String,
        val maxSymbolsReached: Boolean,
        val countText: String
    ) {
        /**
         * Set to the state's comment limit. Because it is declared in the body, it is left out of
         * the generated equals and copy, yet hashCode and toString include it.
         */
        val maxSymbolsCount: Int = LentaPayFeedbackState.MAX_COMMENT_SYMBOLS_COUNT

        // maxSymbolsCount takes part in the hash between text and maxSymbolsReached
        override fun hashCode(): Int {
            var result = text.hashCode()
            // As a constant, it shifts every hash by the same amount, so objects equal by text,
            // maxSymbolsReached and countText still hash alike.
            result = 31 * result + maxSymbolsCount
            result = 31 * result + maxSymbolsReached.hashCode()
            result = 31 * result + countText.hashCode()
            return result
        }

        /**
         * Also lists maxSymbolsCount, which the generated toString would omit because it is not a
         * constructor property.
         */
        override fun toString(): String {
            return "Comment(text=$text, maxSymbolsCount=$maxSymbolsCount, maxSymbolsReached=$maxSymbolsReached, " +
                "countText=$countText)"
        }
    }

    data class SendFeedbackButton(
        val isLoading: Boolean
    )
}
