/*
 * Turns card home effects into navigation by chaining two effect streams. An authorization change
 * reporting isAuth, while the current state's deeplink contains "podpiska" or "subscriptions",
 * starts a listener for resume lifecycle effects. transformLatest cancels that listener when a
 * newer qualifying auth change arrives, so only one is active at a time.
 */
package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * After a successful authorization with a pending subscription deeplink, navigates
 * to the subscription coupons list on every following resume.
 */
class SubscriptionDeeplinkAfterAuthMiddleware :
    (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override operator fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>,
    ): Flow<CardHomeStore.Effect> {
        // Each auth effect is checked against the state snapshot from states.first(), which
        // suspends until the state flow yields a value.
        return effects.filterIsInstance<CardHomeStore.Effect.AuthStatusChanged>()
            .filter { effect ->
                effect.isAuth && states.first().deeplink.let {
                    it != null && (it.contains("podpiska") || it.contains("subscriptions"))
                }
            }.transformLatest {
                emitAll(
                    effects.filterIsInstance<CardHomeStore.Effect.Lifecycle.Resumed>()
                        .transformLatest {
                            // The deeplink is reread on every resume, so if the state's deeplink
                            // has since become null or stopped matching, that resume emits
                            // nothing.
                            val deeplink = states.first().deeplink
                            emitAll(
                                when {
                                    deeplink != null &&
                                        (deeplink.contains("podpiska") || deeplink.contains("subscriptions")) -> {
                                        flowOf(
                                            CardHomeStore.Effect.Navigation.SubscriptionCouponsList(
                                                deeplink,
                                                null
                                            )
                                        )
                                    }

                                    else -> emptyFlow()
                                }
                            )
                        }
                )
            }
    }
}
