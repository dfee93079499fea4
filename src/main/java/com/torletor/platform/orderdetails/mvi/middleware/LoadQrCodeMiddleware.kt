/*
 * Turns each StartLoadQrCode action into a QR code URI request for that order and emits a success
 * or error effect. A newer start action cancels any request still in flight, so only the latest
 * order's result is emitted.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LoadQrCodeMiddleware(
    val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
    val logger: LentaLogger
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> =
        actions
            .filterIsInstance<OrderDetailsEffect.LoadQrCode.StartLoadQrCode>()
            .transformLatest { action ->
                emitAll(loadQrCode(action))
            }

    private fun loadQrCode(action: OrderDetailsEffect.LoadQrCode.StartLoadQrCode): Flow<Any> = flow<Any> {
        val result = try {
            fetcherQrCodeUrlRepository.getQrCodeUri(action.orderId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            emit(OrderDetailsEffect.LoadQrCode.ErrorLoadQr)
            // Leaves the flow so that no SuccessLoadQr follows the error.
            return@flow
        }
        emit(OrderDetailsEffect.LoadQrCode.SuccessLoadQr(result))
    }
}
