/*
 * Turns rating effects into analytics events. For each effect it reads the first value of the
 * state flow, builds parameters from that state and the effect, and logs one event. Effects
 * outside the listed cases log nothing. The returned function yields a Flow<Nothing>, so it emits
 * no values and only logs while collected.
 */
package com.torletor.kmp.rate.rateorder.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.rate.rateorder.analytics.OptionLabelMapper
import com.torletor.kmp.rate.rateorder.analytics.orderParams
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Отправляет аналитические события по [RateOrderEffect] и состоянию.
 */
fun rateOrderAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<RateOrderEffect>, Flow<RateOrderState>) -> Flow<Nothing> = { effects, states ->
    effects
        .onEach { effect ->
            val state = states.first()
            when (effect) {
                RateOrderEffect.Analytics.EvaluateOrderShown -> {
                    // Для новой оценки офлайн-покупки идентификатор уходит как id чека
                    val isOfflineCheck = state.isNewRate && state.isOfflinePurchase
                    analytics.log(
                        AnalyticsEvent(
                            "evaluate_order_shown",
                            orderParams(
                                if (isOfflineCheck) null else state.orderId,
                                if (isOfflineCheck) state.orderId else null,
                                state,
                            ),
                        ),
                    )
                }

                is RateOrderEffect.Analytics.EvaluateOrder -> {
                    // This uses the same id routing as the shown event: a new rating of an offline
                    // purchase sends orderId under the offline check key and drops the order id
                    // key.
                    val isOfflineCheck = state.isNewRate && state.isOfflinePurchase
                    // A mutable copy of the shared map lets the effect-specific keys follow the
                    // shared ones in insertion order.
                    val params = LinkedHashMap(
                        orderParams(
                            if (isOfflineCheck) null else state.orderId,
                            if (isOfflineCheck) state.orderId else null,
                            state,
                        ),
                    )
                    // The rating comes from the effect, not the state; for example, rating 4 logs
                    // value 4.
                    params["value"] = AnalyticsValue.Integer(effect.rating.toLong())
                    // A new rating logs the update event with before_value and, when present,
                    // goals_id. Otherwise it logs the plain pressed event with only the shared
                    // keys and value.
                    val event = if (state.isNewRate) {
                        // before_value turns the zero-based selected index into a star count:
                        // index 2 gives 3, and a negative index gives 0.
                        val selectedIndex = state.ratingStarsState.indexOfSelectedRating
                        params["before_value"] = AnalyticsValue.Integer(if (selectedIndex >= 0) selectedIndex + 1L else 0L)
                        val goalsId = state.goalsId
                        if (goalsId != null) {
                            params["goals_id"] = AnalyticsValue.Text(goalsId)
                        }
                        AnalyticsEvent("evaluate_order_update_pressed", params)
                    } else {
                        AnalyticsEvent("evaluate_order_pressed", params)
                    }
                    analytics.log(event)
                }

                // These four events carry only a name and no parameters, so they do not depend on
                // the state.
                RateOrderEffect.Analytics.TapAddPhotoButton ->
                    analytics.log(AnalyticsEvent(name = "add_evaluate_photo_pressed"))

                RateOrderEffect.Analytics.AddCommentTap ->
                    analytics.log(AnalyticsEvent(name = "add_evaluate_comment_pressed"))

                RateOrderEffect.Analytics.CommentSave ->
                    analytics.log(AnalyticsEvent(name = "evaluate_order_add_comment_save"))

                RateOrderEffect.Analytics.AddPhotoSave ->
                    analytics.log(AnalyticsEvent(name = "evaluate_order_add_photo_save"))

                is RateOrderEffect.Analytics.SendReview -> {
                    // Unlike the two events above, the order id always goes under the order id key
                    // here, even for a new offline purchase.
                    val params = LinkedHashMap(orderParams(state.orderId, null, state))
                    params["value"] = AnalyticsValue.Integer(effect.rating.toLong())
                    // photo is added only when it is true; without photos the key is absent rather
                    // than false.
                    if (effect.hasPhotos) {
                        params["photo"] = AnalyticsValue.Flag(true)
                    }
                    // Options are joined with ";" as title:1 or title:0 labels. An empty list gives an
                    // empty string.
                    params["options"] = AnalyticsValue.Text(
                        state.feedbackOptions.map(OptionLabelMapper(state)).joinToString(";"),
                    )
                    // comment only tells whether a comment exists; its text is not logged with
                    // this event.
                    params["comment"] = AnalyticsValue.Flag(effect.comment.isNotEmpty())
                    analytics.log(AnalyticsEvent("send_review_pressed", params))
                }

                else -> Unit
            }
        }
        .emptyFlatMap()
}
