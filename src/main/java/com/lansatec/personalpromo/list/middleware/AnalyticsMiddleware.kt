/*
 * Logs analytics events for the personal promo list and never emits effects back into the
 * pipeline. For each incoming effect it reads one snapshot of the state with state.first(), picks
 * the event name and parameters by effect type, and returns emptyFlow. Because flatMapMerge is
 * used, effects are handled concurrently, so events may be logged in a different order than the
 * effects arrived. Effect types not matched in the when block are ignored.
 */
package com.lansatec.personalpromo.list.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.lansatec.personalpromo.PersonalPromoAnalytics
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge

internal class AnalyticsMiddleware(
    private val personalPromoAnalytics: PersonalPromoAnalytics,
    private val errorTextFormatter: PersonalPromoErrorTextFormatter
) : Middleware<PersonalPromoListEffect, PersonalPromoListState> {

    companion object {

        /**
         * Event names passed to logEvent. Some other events use inline string literals instead of
         * these constants.
         */
        private const val CLOSE = "poffers_close"
        private const val PRESSED = "poffer_pressed"
        private const val SHOWN = "poffer_shown"
        private const val VIEWED = "view_poffers"

    }

    override fun invoke(
        effects: Flow<PersonalPromoListEffect>,
        state: Flow<PersonalPromoListState>
    ) = effects.flatMapMerge {
        // Read once per effect, so every parameter of one event comes from the same state. first()
        // suspends until the state flow emits.
        val currentState = state.first()
        when (it) {
            is PersonalPromoListEffect.Activate -> {
                val source = currentState.source.activateSource()
                val personalPromoId = it.promoId
                val promoTitle = it.promoTitle
                // The index starts at zero, while the reported position starts at one. For
                // example, promoIndex 2 logs promo_position 3.
                val promoPosition = it.promoIndex.inc()
                val type = it.offerType.analyticsName()
                personalPromoAnalytics.analytics.logEvent("poffer_activate_pressed") {
                    mapOf(
                        "source" to source,
                        "personal_promo_id" to personalPromoId,
                        "promo_title" to promoTitle,
                        "promo_position" to promoPosition,
                        "type" to type
                    )
                }
            }

            is PersonalPromoListEffect.ActivationFailed -> {
                // A failure that carries no error object is not logged at all.
                it.error?.let { error ->
                    personalPromoAnalytics.pofferActivateError(
                        currentState.source.activateSource(),
                        it.promoId,
                        error.getStatusCodeForAnalyticsMethod(),
                        errorTextFormatter.getSnackbarErrorText(error)
                    )
                }
            }

            PersonalPromoListEffect.OnResume -> {
                val source = currentState.source
                // True only if every promo in the list is enabled. An empty list also gives true,
                // because all() over no elements returns true.
                val enabledAccess = (currentState.wrappers.map { it.promo }.all { it.enabled })
                personalPromoAnalytics.analytics.logEvent(VIEWED) {
                    mapOf(
                        "source" to source,
                        "enabled_access" to enabledAccess
                    )
                }
            }

            is PersonalPromoListEffect.OnPromoViewedByScroll -> {
                val promoPosition = it.position.inc()
                val personalPromoId = it.id
                val promoTitle = it.title
                val type = it.offerType.analyticsName()
                // Screen name depends on the list source position
                val screenName = when (currentState.source.ordinal) {
                    1 -> "lenta_bar_poffers"
                    4 -> "zoo_poffers"
                    5 -> "zoomarket_poffers"
                    else -> "poffers"
                }
                personalPromoAnalytics.analytics.logEvent(SHOWN) {
                    mapOf(
                        "promo_position" to promoPosition,
                        "screen_name" to screenName,
                        "personal_promo_id" to personalPromoId,
                        "promo_title" to promoTitle,
                        "type" to type
                    )
                }
            }

            PersonalPromoListEffect.Navigation.Back -> {
                // Logged with no parameters, unlike the other events.
                personalPromoAnalytics.analytics.logEvent(CLOSE)
            }

            is PersonalPromoListEffect.Navigation.OpenDetails -> {
                val promoPosition = it.promoIndex.inc()
                val personalPromoId = it.promoId
                val promoTitle = it.promoTitle
                val type = it.offerType.analyticsName()
                // Screen name depends on the list source position
                val screenName = when (currentState.source.ordinal) {
                    1 -> "lenta_bar_poffers"
                    4 -> "zoo_poffers"
                    5 -> "zoomarket_poffers"
                    else -> "poffers"
                }
                // Carries the same parameter set as the shown event, so both events can be matched
                // by promo id and position.
                personalPromoAnalytics.analytics.logEvent(PRESSED) {
                    mapOf(
                        "promo_position" to promoPosition,
                        "screen_name" to screenName,
                        "personal_promo_id" to personalPromoId,
                        "promo_title" to promoTitle,
                        "type" to type
                    )
                }
            }

            is PersonalPromoListEffect.ActivationSuccess -> {
                // Activation success and error go through dedicated helpers on the analytics
                // object, which take the activation source and promo id, instead of a raw logEvent
                // call.
                personalPromoAnalytics.pofferActivateSuccess(
                    currentState.source.activateSource(),
                    it.promoId
                )
            }

            is PersonalPromoListEffect.ChipPressed -> {
                // Only the Delivery and PickupOrShop receive method types are tracked. Any other
                // chip type logs nothing.
                when (it.type) {
                    is PersonalPromoReceiveMethodType.Delivery -> {
                        personalPromoAnalytics.analytics.logEvent("poffer_delivery_tab_pressed") {
                            mapOf("promo_count" to 0)
                        }
                    }

                    is PersonalPromoReceiveMethodType.PickupOrShop -> {
                        personalPromoAnalytics.analytics.logEvent("poffer_pickup_tab_pressed") {
                            mapOf("promo_count" to 0)
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }

        // Because an empty flow is returned, this middleware adds no effects to the merged output.
        emptyFlow<PersonalPromoListEffect>()
    }
}
