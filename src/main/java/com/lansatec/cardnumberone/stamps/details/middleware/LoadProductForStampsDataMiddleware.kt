/*
 * Answers each LoadStampsData effect, including those AuthStateMiddleware emits on auth changes,
 * by fetching stamps promotions from the repository. A successful result becomes StampsDataLoaded
 * and an ordinary error becomes StampsDataLoadError. All other effects are ignored.
 */
package com.lansatec.cardnumberone.stamps.details.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.netcliententity.NetworkResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class LoadProductForStampsDataMiddleware(
  private val productForStampsRepository: ProductForStampsRepository,
) : Middleware<ProductForStampsEffect, ProductForStampsState> {

  override fun invoke(
    effects: Flow<ProductForStampsEffect>,
    states: Flow<ProductForStampsState>
  ): Flow<ProductForStampsEffect> {
    // transformLatest cancels the handling of an earlier LoadStampsData that is still running when
    // a newer one arrives, so only the latest request emits a result.
    return effects.filterIsInstance<ProductForStampsEffect.LoadStampsData>().transformLatest {
      when (val result = productForStampsRepository.getStampsPromotions()) {
        is NetworkResult.Error -> {
          val error = result.error
          // A cancellation carried inside the error result is swallowed so that it never surfaces
          // as a load error. Any other error is forwarded unchanged.
          if (error is CancellationException) {
            emitAll(emptyFlow())
          } else {
            emitAll(flowOf(ProductForStampsEffect.StampsDataLoadError(result.error)))
          }
        }
        is NetworkResult.Success -> {
          emitAll(flowOf(ProductForStampsEffect.StampsDataLoaded(result.data)))
        }
      }
    }
  }
}
