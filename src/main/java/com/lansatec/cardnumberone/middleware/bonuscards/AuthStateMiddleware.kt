/*
 * Turns the data source's authorization status into store effects and ignores both incoming
 * effects and states. Each value of isAuthorizedFlow yields an AuthStatusChanged effect carrying
 * that value. An authorized value is then followed by a RefreshAll effect of type
 * IS_AFTER_ENVIRONMENT_CHANGE.
 */
package com.lansatec.cardnumberone.middleware.bonuscards

import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class AuthStateMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        // transformLatest cancels a block still emitting for an older status as soon as a newer
        // status arrives.
        return authStatusDataSource.isAuthorizedFlow
            .transformLatest { isAuthorized ->
                emitAll(
                    flow {
                        emit(CardHomeStore.Effect.AuthStatusChanged(isAuthorized))
                        // An unauthorized value produces only the status effect and no refresh.
                        if (isAuthorized)
                            emit(
                                CardHomeStore.Effect.RefreshAll(
                                    CardHomeStore.State.RefreshType.IS_AFTER_ENVIRONMENT_CHANGE
                                )
                            )
                    }
                )
            }
    }
}
