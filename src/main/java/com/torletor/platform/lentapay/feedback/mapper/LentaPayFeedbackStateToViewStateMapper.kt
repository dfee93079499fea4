/*
 * Turns a feedback state into the view state the screen draws. It picks a reaction emoji from the
 * selected star index and copies the star settings unchanged. It builds the comment counter and
 * the title text. The send-loading flag drives both the button and the content lock.
 */
package com.torletor.platform.lentapay.feedback.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewState
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState
import com.torletor.uikit.components.RatingStars

/**
 * Used as a plain function from state to view state; the only thing it holds is the context
 * wrapper.
 */
class LentaPayFeedbackStateToViewStateMapper(context: Context) :
    (LentaPayFeedbackState) -> LentaPayFeedbackViewState {

    private val commonContentMapper = CommonContentMapper(context)

    override fun invoke(state: LentaPayFeedbackState): LentaPayFeedbackViewState {
        // The comment's length drives both the limit flag and the counter: 200 characters against
        // the default limit of 200 gives maxSymbolsReached true and "200/200".
        val comment = state.comment

        // isContentBlocked and the button's isLoading both copy isSendFeedbackLoading, so the
        // screen is blocked exactly while that flag is true.
        return LentaPayFeedbackViewState(
            scrollableContent = LentaPayFeedbackViewState.ScrollableContent(
                reactionDrawable = when (state.ratingState.indexOfSelectedRating) {
                    // Indices 0 to 3 map to the one- to four-star emojis; any other index,
                    // including 4 or a negative value, falls through to the five-star emoji.
                    0 -> R.drawable.lp_core_uikit_ic_one_star_emoji
                    1 -> R.drawable.lp_core_uikit_ic_two_star_emoji
                    2 -> R.drawable.lp_core_uikit_ic_three_star_emoji
                    3 -> R.drawable.lp_core_uikit_ic_four_star_emoji
                    else -> R.drawable.lp_core_uikit_ic_five_star_emoji
                },
                starsData = RatingStars.RatingStarsData(
                    ratingStarSize = state.ratingState.ratingStarSize,
                    indexOfSelectedRating = state.ratingState.indexOfSelectedRating,
                    isRatingUp = state.ratingState.isRatingUp,
                    delays = state.ratingState.delays,
                    withAnimation = state.ratingState.withAnimation
                ),
                comment = LentaPayFeedbackViewState.Comment(
                    text = comment,
                    maxSymbolsReached = comment.length >= state.maxCommentSymbolsCount,
                    countText = "${comment.length}/${state.maxCommentSymbolsCount}"
                ),
                title = commonContentMapper.context.getString(R.string.sbp_rate_sbp_question)
            ),
            sendFeedbackButton = LentaPayFeedbackViewState.SendFeedbackButton(
                isLoading = state.isSendFeedbackLoading
            ),
            isContentBlocked = state.isSendFeedbackLoading
        )
    }
}
