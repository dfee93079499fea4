/*
 * Turns the sheet's Confirm and Change effects into follow-up effects. Confirm saves the state's
 * delivery type and store through the addresses service, and Change asks to open the store map.
 * The class works as a function of the effect stream and the state stream. It reads the first
 * value of the state flow each time one of these effects arrives. Because flatMapConcat handles
 * effects one at a time in arrival order, a second Confirm waits until the first request has
 * finished.
 */
package com.torletor.platform.storeautodetection.mvi.middleware

import android.content.Context
import com.lansatec.core.error.android.analytics.showSnackbarWithError
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionState
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class StoreAutodetectionSheetMiddleware(
    val addressesService: AddressesService,
    val notificator: GlobalSnackbarNotificator,
    context: Context
) : (Flow<Any>, Flow<StoreAutodetectionState>) -> Flow<StoreAutodetectionEffect> {
    /**
     * Built once from the context and reused to turn network errors into snackbar text.
     */
    val errorTextFormatter = CartErrorTextFormatter(context)

    override fun invoke(
        effects: Flow<Any>,
        states: Flow<StoreAutodetectionState>
    ): Flow<StoreAutodetectionEffect> {
        return effects.filterIsInstance<StoreAutodetectionEffect>()
            .filter {
                // Only these two kinds start work, so every other effect is dropped here and the
                // else branch below is never reached.
                it is StoreAutodetectionEffect.Confirm || it is StoreAutodetectionEffect.Change
            }
            .flatMapConcat { effect ->
                flow {
                    when (effect) {
                        StoreAutodetectionEffect.Confirm -> {
                            val state = states.first()
                            val storeId = state.storeId
                            val type = state.deliveryType
                            // Returning from the flow builder ends this effect with no emission,
                            // so a running request or a missing store, type or pending add makes
                            // Confirm do nothing.
                            if (
                                state.isConfirmLoading ||
                                state.pendingAdd == null ||
                                storeId == null ||
                                type == null
                            ) {
                                return@flow
                            }
                            // Emitted before the network call. On success Hide follows without
                            // clearing the loading flag, and on error the flag is cleared first.
                            emit(StoreAutodetectionEffect.ConfirmLoading(true))
                            when (
                                val result = addressesService.setDeliveryMode(
                                    DeliveryModeData(type, storeId)
                                )
                            ) {
                                is NetworkResult.Success -> {
                                    emit(StoreAutodetectionEffect.Hide)
                                }
                                is NetworkResult.Error -> {
                                    emit(StoreAutodetectionEffect.ConfirmLoading(false))
                                    // The error's formatted text and the error itself go to the
                                    // snackbar together, tagged with this sheet's source.
                                    notificator.showSnackbarWithError(
                                        MainGlobalSnackBar.MainError(
                                            errorTextFormatter.getSnackbarErrorText(
                                                result.error
                                            )
                                        ),
                                        result.error,
                                        SNACKBAR_SOURCE_CONFIRM
                                    )
                                }
                            }
                        }
                        StoreAutodetectionEffect.Change -> {
                            val state = states.first()
                            // Change is ignored while the sheet is hidden or a confirm request is
                            // still loading.
                            if (!state.isShow || state.isConfirmLoading) return@flow
                            emit(StoreAutodetectionEffect.Navigate.OpenStoreMap)
                        }
                        else -> Unit
                    }
                }
            }
    }

    private companion object {
        /**
         * The source tag passed with every confirm error snackbar.
         */
        private const val SNACKBAR_SOURCE_CONFIRM = "store_autodetection_sheet_confirm"
    }
}
