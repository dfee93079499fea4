/*
 * Turns resume and local-deeplink effects of the card home store into follow-up effects for a
 * pending deeplink string. Only those two effect kinds pass, debounced by 50 ms. Each one reads
 * the current state once, along with the auth status, and then yields a drop, nothing, a
 * navigation, or a stored deeplink with an optional refresh. Because transformLatest is used, a
 * newer event cancels any unfinished work for an older one. On resume, a non-null repository
 * deeplink is removed right after it is read.
 */
package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.Effect.DropOmloyDeeplink
import com.lansatec.cardnumberone.CardHomeStore.Effect.HandleLocalDeeplink
import com.lansatec.cardnumberone.CardHomeStore.Effect.Lifecycle
import com.lansatec.cardnumberone.CardHomeStore.Effect.Navigation
import com.lansatec.cardnumberone.CardHomeStore.State.RefreshType.IS_FROM_DEEPLINK_HANDLE
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.cardnumberone.substates.ClubsState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function from the action and state flows to an effect flow, so it can be used
 * as a middleware. It keeps no state between events.
 */
class HandleOmloyDeeplinkMiddleware @Inject constructor(
    private val omloyDeeplinkRepository: OmloyDeeplinkRepository,
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {
    /**
     * A burst of matching effects arriving less than 50 ms apart yields only the last one.
     */
    @OptIn(FlowPreview::class)
    override fun invoke(
        actions: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> = actions
        .filter { it is Lifecycle.Resumed || it is HandleLocalDeeplink }
        .debounce(50L)
        .transformLatest { action ->
            val state = states.first()
            // Read once per event and used both for the drop branch and for choosing the target
            // below.
            val isUserAuthorized = authStatusDataSource.isAuthorized()
            emitAll(
                when {
                    /** Всегда сбрасываем диплинк, если не авторизованы */
                    action is Lifecycle.Resumed && state.deeplink != null && !isUserAuthorized -> {
                        // This branch does not touch the repository, so any deeplink it holds
                        // stays for a later event.
                        flowOf(
                            DropOmloyDeeplink
                        )
                    }
                    // Visibility only gates resume events, so a HandleLocalDeeplink on a hidden
                    // screen still proceeds.
                    action is Lifecycle.Resumed && !state.isVisible -> emptyFlow()
                    else -> {
                        // On resume the deeplink comes from the repository and is removed if
                        // present. For a local deeplink it comes from tryInterceptOnCardOneHome.
                        val omloyDeepLink = when (action) {
                            is Lifecycle.Resumed -> omloyDeeplinkRepository
                                .extractDeeplink()
                                ?.also {
                                    omloyDeeplinkRepository.removeDeeplink()
                                }
                            is HandleLocalDeeplink -> omloyDeeplinkRepository.tryInterceptOnCardOneHome()
                            else -> null
                        }
                        when {
                            omloyDeepLink == null -> {
                                emptyFlow()
                            }
                            isUserAuthorized -> {
                                // The exact values are checked before the substring test. For
                                // example, "a/podpiska/1" opens the subscription coupons list and
                                // carries the full string along.
                                when (omloyDeepLink) {
                                    "fishki" -> flowOf(Navigation.ToProductsForChipsV2(true))
                                    "zooclub" -> flowOf(Navigation.Club(ClubsState.Club.Zoo()))
                                    else -> if (omloyDeepLink.contains("podpiska") || omloyDeepLink.contains("subscriptions")) {
                                        flowOf(
                                            Navigation.SubscriptionCouponsList(
                                                deeplink = omloyDeepLink
                                            )
                                        )
                                    } else {
                                        // With a counter of 1 only the deeplink is stored. With a
                                        // counter of 2 it is stored and followed by RefreshAll.
                                        if (state.onResumeCounter == 1L) {
                                            flowOf(
                                                Effect.SetOmloyDeeplink(
                                                    omloyDeepLink
                                                )
                                            )/**не будем запускать обновление при первом онорезюм */
                                        } else {
                                            flowOf(
                                                Effect.SetOmloyDeeplink(omloyDeepLink),
                                                Effect.RefreshAll(IS_FROM_DEEPLINK_HANDLE),
                                            )
                                        }

                                    }
                                }
                            }
                            else -> { /** Не авторизованы */
                                // The two exact values navigate the same way as for an authorized
                                // user. Any other value, including subscription ones, is stored
                                // before the auth screen opens.
                                when (omloyDeepLink) {
                                    "fishki" -> flowOf(Navigation.ToProductsForChipsV2(true))
                                    "zooclub" -> flowOf(Navigation.Club(ClubsState.Club.Zoo()))
                                    else -> flowOf(
                                        Effect.SetOmloyDeeplink(omloyDeepLink),
                                        Navigation.Auth(true),
                                    )
                                }

                            }
                        }
                    }
                }
            )
        }
}
