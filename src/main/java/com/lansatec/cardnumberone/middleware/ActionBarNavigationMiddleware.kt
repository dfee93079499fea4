/*
 * Turns tab-bar show and hide effects into router navigation commands. It is a function from the
 * effect and state flows to a new effect flow. Navigation runs as a side effect while the returned
 * flow is collected.
 */
package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardOneCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ActionBarNavigationMiddleware(
    val router: Router
) : ((Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect>) {
    /**
     * flatMapLatest needs this opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        intents: Flow<CardHomeStore.Effect>,
        state: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> = intents
        .filterIsInstance<CardHomeStore.Effect.ActionBarNavigation>()
        .flatMapLatest { effect ->
            when (effect) {
                // Each effect value maps to exactly one action-bar command, and the when covers
                // both cases.
                CardHomeStore.Effect.ActionBarNavigation.HideTabBar -> {
                    router.navigate(CardOneCommand.HideActionBar)
                }
                CardHomeStore.Effect.ActionBarNavigation.ShowTabBar -> {
                    router.navigate(CardOneCommand.ShowActionBar)
                }
            }
            // No follow-up effects are emitted, so the output flow only drives navigation.
            emptyFlow<CardHomeStore.Effect>()
        }
}
