/*
 * Turns each DeactivatePromocode.Start effect into a promocode cancel request on the cart
 * repository and emits a Success or Error effect with the outcome. Because of mapLatest, a newer
 * Start cancels a request still in flight, so only the latest request's result is emitted.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.cart.android.CartPromocodeRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class DeactivatePromocodeMiddleware(
    private val cartPromocodeRepository: CartPromocodeRepository,
    private val logger: LentaLogger,
) : (Flow<AvailableDiscountsEffect>, Flow<*>) -> Flow<AvailableDiscountsEffect> {

    override fun invoke(
        actions: Flow<AvailableDiscountsEffect>,
        states: Flow<*>,
    ): Flow<AvailableDiscountsEffect> = actions
        .filterIsInstance<AvailableDiscountsEffect.DeactivatePromocode.Start>()
        .mapLatest {
            // The repository result is cast to NetworkResult so the when can branch on Success and
            // Error.
            when (val result = cartPromocodeRepository.cartPromocodeCancel() as NetworkResult<*, *>) {
                is NetworkResult.Success ->
                    AvailableDiscountsEffect.DeactivatePromocode.Success
                is NetworkResult.Error -> {
                    // The failure is logged before being turned into an effect.
                    logger.logError(result.error as BaseNetworkError)
                    // When the error has no originalThrowable, a new Throwable is built from the
                    // error's text, so the Error effect always carries a cause.
                    AvailableDiscountsEffect.DeactivatePromocode.Error(
                        result.originalThrowable
                            ?: Throwable(result.error.toString())
                    )
                }
            }
        }
}
