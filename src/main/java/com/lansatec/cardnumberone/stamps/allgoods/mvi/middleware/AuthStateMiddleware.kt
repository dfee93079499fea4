/*
 * Reports authorization changes to the screen by turning each value of the auth status flow into
 * an AuthStatusChanged effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

internal class AuthStateMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<*> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(inputEffects: Flow<StampsAllGoodsEffect>, state: Flow<StampsAllGoodsState>): Flow<*> =
        authStatusDataSource.isAuthorizedFlow.transformLatest { isAuthorized ->
            emit(StampsAllGoodsEffect.AuthStatusChanged(isAuthorized))
        }
}
