/*
 * Refreshes the cached reviewable items whenever an effect passes the adapter's filter, and sends
 * no effects back. For an authorized user, each accepted effect loads the items from the goods
 * repository and saves a successful result into the cache.
 */
package com.torletor.platform.goods.android.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetReviewableItemsMiddleware<Effect : Any, State : Any>(
    private val adapter: Adapter<Effect>,
    private val cachedReviewableItemsRepository: CachedReviewableItemsRepository,
    private val goodsRepository: GoodsRepository,
    private val authStatusDataSource: AuthStatusDataSource,
) : Middleware<Effect, State> {

    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        // transformLatest cancels a load that is still running when a newer matching effect
        // arrives, so only the latest request writes the cache.
        return effects.filter { effect -> adapter.effectFilter(effect) }.transformLatest {
            // Refreshes the cached reviewable items; this flow emits no effects.
            emitAll(flow<Effect> {
                // For unauthorized users the network call is skipped, and the cache is left as it
                // was.
                if (!authStatusDataSource.isAuthorized()) return@flow
                // Only a success writes the cache; on an error nothing is saved, so the previously
                // cached items remain.
                when (val result = goodsRepository.loadReviewableItems()) {
                    is NetworkResult.Error -> Unit
                    is NetworkResult.Success -> cachedReviewableItemsRepository.saveReviewableItems(result.data)
                }
            })
        }
    }

    /**
     * effectFilter decides which effects start a refresh.
     */
    abstract class Adapter<Effect : Any> internal constructor(
        val effectFilter: (Effect) -> Boolean,
    )

}
