/*
 * Turns loyalty-load effects into a bonus-history navigation effect when the user is authorized
 * and the state's deeplink is "bonus-history"; effects pass a type filter, then the auth and
 * deeplink check, then map one-to-one.
 */
package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BonusHistoryDeeplinkMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {
    override fun invoke(
        actions: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        return actions
            .filterIsInstance<CardHomeStore.Effect.ProfileLoyalty.GetLoyalty>()
            .filter {
                // The && checks auth first, so states is collected only for authorized users;
                // first() suspends until states emits.
                authStatusDataSource.isAuthorized() &&
                    states.first().deeplink == "bonus-history"
            }
            .mapLatest {
                CardHomeStore.Effect.Navigation.OpenBonusHistory(true)
            }
    }
}
