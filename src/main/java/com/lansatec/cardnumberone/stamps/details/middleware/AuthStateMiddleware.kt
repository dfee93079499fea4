/*
 * Turns every authorization status from the auth data source into a fixed restart sequence of
 * effects: the new status, then Init, then LoadStampsData. It ignores both the incoming effects
 * and the states.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class AuthStateMiddleware(
  private val authStatusDataSource: AuthStatusDataSource
) : Middleware<ProductForStampsEffect, ProductForStampsState> {

  override fun invoke(
    effects: Flow<ProductForStampsEffect>,
    states: Flow<ProductForStampsState>
  ): Flow<ProductForStampsEffect> {
    // transformLatest drops an unfinished sequence when the status changes again. Emitting in this
    // order records the status before the screen reinitialises and reloads.
    return authStatusDataSource.isAuthorizedFlow.transformLatest {
      emitAll(
        flowOf(
          ProductForStampsEffect.AuthStatusChanged(it),
          ProductForStampsEffect.Init,
          ProductForStampsEffect.LoadStampsData,
        )
      )
    }
  }
}
