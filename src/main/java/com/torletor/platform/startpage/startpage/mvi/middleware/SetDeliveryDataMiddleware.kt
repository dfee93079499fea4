/*
 * Turns each SetDeliveryData effect into a request that saves the chosen delivery mode, then emits
 * follow-up effects describing the outcome. On failure it clears the loading flags, hides the
 * setup state and shows a network-error snackbar. On success it may record the in-shop click, then
 * emits analytics, the applied store id, autodetection follow-ups and an optional navigation
 * effect, in that order.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

public class SetDeliveryDataMiddleware(
    private val addressesService: AddressesService,
    private val startPageRepository: StartPageRepository,
    private val togglesRepository: TogglesRepository
) : ((Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect>) {

    override fun invoke(
        actionFlow: Flow<StartPageEffect>,
        stateFlow: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        // flatMapConcat handles requests one at a time, so a second SetDeliveryData waits until
        // the previous inner flow has emitted everything.
        return actionFlow.filterIsInstance<StartPageEffect.SetDeliveryData>().flatMapConcat { actionState ->
            flow {
                val result = addressesService.setDeliveryMode(
                    DeliveryModeData(
                        actionState.deliveryType,
                        actionState.storeId,
                        null,
                        actionState.autodetection
                    )
                )

                // Processing error
                if (result is NetworkResult.Error) {
                    val e = result.error as BaseNetworkError
                    // Loading indicators are reset before the snackbar so the screen never stays
                    // in a loading state after an error.
                    emit(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(isLoading = false))
                    emit(StartPageEffect.SetDeliveryDataLoading(isLoading = false))
                    emit(StartPageEffect.ShowDeliveryModeSetupState(show = false))
                    emit(StartPageEffect.ShowSnackbar.NetworkError(e))
                    // Ends this inner flow early, so no success effects follow an error.
                    return@flow
                }

                // Processing success
                result as NetworkResult.Success

                // Если пользователь нажал "Я в этом магазине", сохраняем это в репозитории
                if (actionState.clickedIAmInShopButton
                    && !togglesRepository.expModeShopV2().isEnabled) {
                    // Stored only when the flag is set and the shop-mode-v2 toggle is off.
                    startPageRepository.clickedIAmInShopButton()
                }

                emit(StartPageEffect.Analytic.StoreModeSuccess)
                emit(StartPageEffect.DeliveryDataApplied(actionState.storeId))
                // Passes this flow's collector so the helper's effects join the same stream, after
                // DeliveryDataApplied.
                emitAutodetectionSuccess(this, actionState.autodetection)
                // The navigation effect, when present, is always emitted last.
                actionState.afterNavigationEffect?.let { emit(it) }
            }
        }
    }

    /**
     * For autodetection, requests receive-method info and hides the setup state. Otherwise it
     * clears loading only when the new-user autodetection toggle is on, and emits nothing if the
     * toggle is off.
     */
    private suspend fun emitAutodetectionSuccess(
        collector: FlowCollector<StartPageEffect>,
        autodetection: Boolean
    ) {
        if (autodetection) {
            collector.emit(StartPageEffect.ReceiveMethodsInfo.Get)
            collector.emit(StartPageEffect.ShowDeliveryModeSetupState(show = false))
        } else if (togglesRepository.expAutoDetectionStoreForNewUser()) {
            collector.emit(StartPageEffect.SetDeliveryDataLoading(isLoading = false))
        }
    }
}
