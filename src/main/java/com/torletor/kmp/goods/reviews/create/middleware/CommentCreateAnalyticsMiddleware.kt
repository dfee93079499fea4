/*
 * Builds a middleware that turns comment-creation effects and states into analytics events. It
 * runs two flows side by side. The first takes the opening effect chosen by firstShownOpening and
 * logs a page view. The second reacts to each AddReview effect by reading the current state and
 * logging two events: a review event and an attribution rating event. The two flows are merged and
 * passed through emptyFlatMap to form the returned effect flow.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsChannel
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateAnalyticsProduct
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.create.reducer.CommentCreateSubmission
import com.torletor.kmp.goods.reviews.create.reducer.toSubmission
import com.torletor.kmp.goods.reviews.service.ReviewSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

fun commentCreateAnalyticsMiddleware(
    analytics: Analytics
): (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> = { effects, states ->
    val openingFlow = effects
        .firstShownOpening(states)
        .onEach { opened ->
            val productId = opened.productId
            val source = opened.source

            // A missing source is logged as the text "null", so the source param is present on
            // every page-view event.
            val event = AnalyticsEvent(
                name = "view_send_reviews_page",
                params = mapOf(
                    "item_id" to AnalyticsValue.Text(productId),
                    "source" to AnalyticsValue.Text(source?.value ?: "null")
                )
            )

            analytics.log(event)
        }

    val changingFlow = effects
        .filterIsInstance<CommentCreateEffect.AddReview>()
        .onEach {
            // Takes one state value for each AddReview, so the product and rating come from the
            // state at the moment the effect is handled.
            val state: CommentCreateState = states.first()
            // If the state has no opened data, nothing is logged, because the product id and
            // source come from it.
            val opened: CommentCreateEffect.Opened = state.opened
                ?: return@onEach
            val productId: String = opened.productId

            val submission: CommentCreateSubmission = state.toSubmission()
            // Only a Ready submission is logged, since only it carries the rating and reasons; any
            // other submission logs nothing.
            val ready = submission as? CommentCreateSubmission.Ready
                ?: return@onEach
            val rating: Int = ready.rating
            val reasonIds: List<Int>? = ready.reasonIds

            val source = opened.source

            // One AddReview produces two events. The first goes to the default channels and the
            // second goes to attribution.
            analytics.sendLeaveReview(
                productId = productId,
                rating = rating,
                reasonIds = reasonIds,
                source = source
            )

            analytics.sendAfRate(
                productId = productId,
                product = opened.analyticsProduct,
                rating = rating
            )
        }

    merge(openingFlow, changingFlow)
        .emptyFlatMap()
}

private fun Analytics.sendLeaveReview(
    productId: String,
    rating: Int,
    reasonIds: List<Int>?,
    source: ReviewSource?
) {
    val event = AnalyticsEvent(
        name = "all_reviews_write_review",
        params = buildMap<String, AnalyticsValue> {
            put("item_id", AnalyticsValue.Text(productId))
            put("value", AnalyticsValue.Integer(rating.toLong()))

            // The negative_reasons key is left out when reasonIds is null, while an empty list is
            // sent as an empty Items value.
            if (reasonIds != null) {
                put(
                    "negative_reasons",
                    AnalyticsValue.Items(reasonIds.mapTo(ArrayList()) { AnalyticsValue.Integer(it.toLong()) })
                )
            }

            // The source param follows the same rule as the page view: null becomes the text
            // "null".
            put("source", AnalyticsValue.Text(source?.value ?: "null"))
        }
    )

    log(event)
}

private fun Analytics.sendAfRate(
    productId: String,
    product: CommentCreateAnalyticsProduct,
    rating: Int
) {
    // This event is sent only on the ATTRIBUTION channel.
    val event = AnalyticsEvent(
        name = "af_rate",
        channels = setOf(
            AnalyticsChannel.ATTRIBUTION
        ),
        params = buildMap<String, AnalyticsValue> {
            put("af_content_id", AnalyticsValue.Text(productId))
            put("af_content", AnalyticsValue.Text(product.name))

            val categoryName = product.categoryName
            // The content type key is left out when the product has no category name.
            if (categoryName != null) {
                put("af_content_type", AnalyticsValue.Text(categoryName))
            }

            put("af_rating_value", AnalyticsValue.Integer(rating.toLong()))
            // The maximum is fixed at 5, so a rating of 4 is reported as 4 out of 5.
            put("af_max_rating_value", AnalyticsValue.Integer(5L))
        }
    )

    log(event)
}
