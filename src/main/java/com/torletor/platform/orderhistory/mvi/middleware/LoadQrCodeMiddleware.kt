/*
 * Maps QR-load requests to results: each StartLoadQrCode action triggers a repository fetch of the
 * order's QR code URL, which becomes SuccessLoadQr, while an Exception from the fetch becomes
 * ErrorLoadQr.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.orderhistory.mvi.QrEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LoadQrCodeMiddleware(
    private val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository
) : Function2<Flow<*>, Flow<*>, Flow<QrEffect.LoadQrCode>> {

    /**
     * Through transformLatest, a new start action cancels the fetch still running for an earlier
     * one, so only the newest order's result is emitted.
     */
    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<QrEffect.LoadQrCode> = actions
        .filterIsInstance<QrEffect.LoadQrCode.StartLoadQrCode>()
        .transformLatest { action ->
            emitAll(
                flow {
                    // Only the fetch is guarded; a failing downstream emit is not turned into an error state.
                    val qrCodeUrl = try {
                        fetcherQrCodeUrlRepository.getQrCodeUri(action.orderId)
                    } catch (e: Exception) {
                        emit(QrEffect.LoadQrCode.ErrorLoadQr)
                        // Leaving the flow here keeps SuccessLoadQr from following the error, so
                        // each request emits at most one effect.
                        return@flow
                    }
                    emit(QrEffect.LoadQrCode.SuccessLoadQr(qrCodeUrl))
                }
            )
        }
}
