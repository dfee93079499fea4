/*
 * Adds a batch of share-cart items to the cart with one cartItemMultiAdd call through
 * CartJrpcNetInterface, on the IO dispatcher. The response's error field becomes a thrown
 * ServerException, and the result is converted to a CartLookup with GoodsMapper. Every failure
 * except cancellation is logged and returned as NetworkResult.Error instead of propagating.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.CartItemMultiAddRequestDto
import com.torletor.platform.cart.android.dto.CartItemMultiAddRequestParams
import com.torletor.platform.cart.android.dto.CartItemMultiAddResponseDto
import com.torletor.platform.cart.android.dto.ItemsDto
import com.torletor.platform.cart.android.mappers.toDomain
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.sharecart.ShareCartItemDomain
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.toDomain
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class MultiAddRepositoryImpl(
    private val logger: LentaLogger,
    private val dispatchers: AppDispatchers,
    private val goodsMapper: GoodsMapper,
    private val jrpcNetInterface: CartJrpcNetInterface,
    private val togglesRepository: TogglesRepository
) : MultiAddRepository {

    override suspend fun multiAdd(items: ArrayList<ShareCartItemDomain>): NetworkResult<CartLookup, BaseNetworkError> =
        withContext(dispatchers.io) {
            return@withContext try {
                // Each item becomes one ItemsDto in list order, with its sku as goodsItemId and
                // its quantity unchanged; an empty list sends an empty items list.
                val request = CartItemMultiAddRequestDto(
                    params = CartItemMultiAddRequestParams(
                        items = items.map { ItemsDto(goodsItemId = it.sku, quantity = it.quantity) }
                    )
                )

                val response = jrpcNetInterface.cartItemMultiAdd(
                    request = request
                )
                // The error is checked before result, so a response carrying an error never
                // reaches conversion; the thrown ServerException is caught by the Throwable
                // handler below.
                response.error?.let { throw ServerException(it.toDomain()) }
                // A missing result fails requireNotNull and a result of another type fails the
                // cast; both exceptions end up in the Throwable catch.
                val jrpcResult = (requireNotNull(response.result) as CartItemMultiAddResponseDto).toDomain(goodsMapper)

                NetworkResult.Success(data = jrpcResult, traceId = null)
            } catch (e: CancellationException) {
                // Rethrown first so the Throwable catch below does not turn coroutine cancellation
                // into an error result.
                throw e
            } catch (exception: Throwable) {
                logger.logError(exception)
                NetworkResult.Error(
                    exception.toInternetError(),
                    exception,
                    null
                )
            }
        }
}
