/*
 * Handles each ConfirmKeep action by saving the selected pickup store as the delivery mode and
 * emitting a follow-up effect. The middleware maps the action stream and the HomeState stream to a
 * stream of new actions. For each confirmation it reads HomeState once and checks the store with
 * ClubsExternalRepositoryModule.isAutodetectedStoreWarningCandidate, passing the auto-detection
 * experiment toggle. If the check passes, it calls setDeliveryMode. flatMapConcat finishes each
 * inner flow before it starts the next, so confirmations are handled one at a time in arrival
 * order.
 */
package com.torletor.platform.main.home.mvi.middleware.onboarding

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect.StoreAddressWarning.ConfirmKeep
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule

internal class StoreAddressWarningConfirmMiddleware(
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<HomeState>): Flow<Any> =
        actions
            .filterIsInstance<ConfirmKeep>()
            .flatMapConcat {
                flow {
                    // Takes one state value and stops collecting, so the store and delivery type
                    // below come from the same snapshot.
                    val state = states.first()
                    val store = state.receiveMethodsState.selectedPickupStore
                    if (!ClubsExternalRepositoryModule.isAutodetectedStoreWarningCandidate(
                            togglesRepository.expAutoDetectionStoreForNewUser(),
                            store,
                        )
                    ) {
                        // When the store is not a candidate, the inner flow completes with nothing
                        // emitted, so the confirmation produces no effect.
                        return@flow
                    }
                    // A null store that still passed the candidate check is logged for team GR,
                    // and the flow ends without emitting.
                    if (store == null) {
                        logger.logError(
                            throwable = Throwable("StoreAddressWarningConfirmMiddleware: store is null inside candidate flow"),
                            owningTeam = ErrorOwningTeam.GR,
                        )
                        return@flow
                    }

                    // Keep the current delivery type only when it is already a pickup one.
                    val deliveryMode =
                        DeliveryModeData(
                            type =
                                state.receiveMethodsState.deliveryType
                                    .takeIf { it.isPickupOrShop() }
                                    ?: DeliveryType.pickup,
                            storeId = store.id,
                        )
                    // Success emits ReceiveMethodsEffect.Get, and Error emits a SelectError effect
                    // that carries the returned error.
                    when (
                        val result = addressesService.setDeliveryMode(deliveryMode)
                    ) {
                        is NetworkResult.Success -> emit(ReceiveMethodsEffect.Get)
                        is NetworkResult.Error -> emit(DeliveryMissionEffect.SelectError(result.error))
                    }
                }
            }
}
