package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class CartResolvedIntervalSyncMiddleware(
    private val repository: CartCheckoutRepository,
    private val cartModeRepository: CartModeRepository
) : (Flow<CartFinishEffect>, Flow<Nothing>) -> Flow<CartFinishEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effect: Flow<CartFinishEffect>, action: Flow<Nothing>): Flow<CartFinishEffect> {
        // flatMapLatest cancels a pending resolution when a later one arrives, so a slow modify
        // call for an older interval cannot emit after a newer one, and only the newest
        // resolution's Success and lookup pair is emitted.
        return effect.filterIsInstance<CartFinishEffect.LoadDeliveryInterval.Resolved>()
            .filterInCartMode(cartModeRepository)
            .flatMapLatest { resolved ->
                flow {
                    // Intervals resolved by a user tap are not synced here.
                    if (resolved.triggeredByUserTap) return@flow
                    // A user-tap resolution returns before this point and emits nothing, not even
                    // Success.
                    val syncResult = repository.cartModifyWithResult(
                        resolved.healthInfo,
                        resolved.deliveryInterval.id,
                        null,
                        isB2bUser = false,
                    )
                    when (syncResult) {
                        is NetworkResult.Success -> {
                            val cartModify = syncResult.data
                            // The result is not used; the resolved interval is emitted as is.
                        }

                        is NetworkResult.Error -> {
                            val networkError = syncResult.error
                            // Errors are ignored; the resolved interval is emitted anyway.
                        }
                    }

                    // Emitted only after the modify call returns, on success or error; Success
                    // always comes before the lookup start.
                    emit(CartFinishEffect.LoadDeliveryInterval.Success(resolved.deliveryInterval, resolved.deliveryType))
                    emit(CartFinishEffect.Cart.CartLookupLoad.Start(resolved.needCheckDelivery))
                }
            }
    }
}
