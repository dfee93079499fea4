/*
 * Turns each value of the authorization flow into effects, ignoring incoming actions. For each
 * value it reads the current state once. It asks for a loyalty profile fetch only on a
 * not-authorized to authorized change, then records the new flag. transformLatest cancels work for
 * a value still running when the next value arrives.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class AuthStateMiddleware(
    private val authStateDataSource: AuthStatusDataSource
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {

    override fun invoke(
        actions: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ): Flow<ZooClubEffect> {
        return authStateDataSource.isAuthorizedFlow.transformLatest { newAuth ->
            emitAll(flow {
                // A user who was not authorized has just logged in: refresh the loyalty profile
                if (states.first().isAuth == false && newAuth) {
                    emit(ZooClubEffect.JoiningProcess.LoyaltyProfile.Fetch)
                }
                emit(ZooClubEffect.SetAuthStatus(newAuth))
            })
        }
    }
}
