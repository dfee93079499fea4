package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * A middleware that takes the store's effect and state flows and returns navigation effects, which
 * are derived from the deeplink held in state each time loyalty data is fetched.
 */
class CategoriesDeeplinkMiddleware :
    (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {
    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        // Only LoyaltyFetched effects trigger navigation, and debounce(50) drops any that is
        // followed by another within 50 ms, so a burst yields one check.
        return effects.filterIsInstance<CardHomeStore.Effect.ProfileLoyalty.LoyaltyFetched>()
            .debounce(50)
            .filter {
                // first() reads the current state once per event, suspending until a state is
                // available, and lets through only the three handled deeplink values.
                val deeplink = states.first().deeplink
                (
                    deeplink == "bonus-game" ||
                        deeplink == "select-categiries" ||
                        deeplink == "select-categiries-from-profile"
                    )
            }.transformLatest {
                // State is read again here, so a deeplink changed since the filter falls to else
                // and emits nothing.
                emitAll(
                    when (states.first().deeplink) {
                        "bonus-game",
                        "select-categiries" -> flowOf(CardHomeStore.Effect.Navigation.Achievements)
                        "select-categiries-from-profile" -> flowOf(
                            CardHomeStore.Effect.Navigation.Categories(
                                CategoriesOpenScreenSource.PROFILE
                            )
                        )
                        else -> emptyFlow()
                    }
                )
            }
    }
}
