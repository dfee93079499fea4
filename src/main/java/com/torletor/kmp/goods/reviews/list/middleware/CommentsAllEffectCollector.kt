/*
 * Turns store effects into analytics events. Each emitted effect reads productId from the first
 * state value, then picks an event by effect type and logs it only when one was built. Loads,
 * votes, sort changes and the sort sheet opening produce events, and other effects are ignored.
 * The page-view flag lives on the instance, so one collector logs the view at most once.
 */
package com.torletor.kmp.goods.reviews.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.goods.reviews.list.analytics.wireValue
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class CommentsAllEffectCollector(
    private val analytics: Analytics,
    private val states: Flow<CommentsAllState>,
) : FlowCollector<CommentsAllStoreEffect> {

    private var viewLogged: Boolean = false

    override suspend fun emit(effect: CommentsAllStoreEffect) {
        // first() takes one state value per effect and suspends until states yields one.
        var state = states.first()
        val productId = state.productId
        var event: AnalyticsEvent? = null
        when (effect) {
            is CommentsAllStoreEffect.LoadCompleted -> {
                // The page view is logged once, after the first page loads successfully
                if (!viewLogged && effect.page == 1 && effect.result is GoodsReviewsResult.Success) {
                    // The flag is set here, so a later successful page-1 load, such as a reload,
                    // logs nothing more for this instance.
                    viewLogged = true
                    event = AnalyticsEvent("view_all_reviews_page", mapOf("item_id" to AnalyticsValue.Text(productId)))
                }
            }
            is CommentsAllStoreEffect.VoteCompleted -> {
                if (effect.isSuccess) {
                    val vote = effect.vote
                    var tapped = vote.tapped
                    // The tapped value is matched by ordinal: 0 is a like, 1 is a dislike, and any
                    // other ordinal throws.
                    val (eventName, flagKey) = when (tapped.ordinal) {
                        0 -> Pair("all_reviews_like_review", "like")
                        1 -> Pair("all_reviews_dislike_review", "dislike")
                        else -> throw NoWhenBranchMatchedException()
                    }
                    event = AnalyticsEvent(
                        eventName,
                        mapOf(
                            "item_id" to AnalyticsValue.Text(productId),
                            "review_id" to AnalyticsValue.Integer(vote.reviewId),
                            flagKey to AnalyticsValue.Flag(vote.reaction == tapped),
                        )
                    )
                }
            }
            is CommentsAllStoreEffect.SortLoaded -> {
                val old = effect.old
                val new = effect.new
                event = AnalyticsEvent(
                    "reviews_sorting_change_type",
                    mapOf(
                        "item_id" to AnalyticsValue.Text(productId),
                        "old_sort_type" to AnalyticsValue.Text(old.wireValue),
                        "new_sort_type" to AnalyticsValue.Text(new.wireValue),
                    )
                )
            }
            is CommentsAllStoreEffect.Public -> {
                if (effect.effect == CommentsAllEffect.SortSheetShown) {
                    // Sort comes from a new first() value, while productId still comes from the
                    // state read at the start of emit.
                    state = states.first()
                    val sort = state.sort
                    event = AnalyticsEvent(
                        "reviews_sorting_show_type",
                        mapOf(
                            "item_id" to AnalyticsValue.Text(productId),
                            "sort_type" to AnalyticsValue.Text(sort.wireValue),
                        )
                    )
                }
            }
            else -> {
            }
        }
        // A failed vote, a failed or non-first-page load, or any other public effect leaves event
        // null, and nothing is logged.
        if (event == null) {
            return
        }
        analytics.log(event)
    }
}
