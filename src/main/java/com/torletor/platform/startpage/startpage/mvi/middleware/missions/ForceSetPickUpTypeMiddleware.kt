/*
 * Handles each forced pick-up request by reading the basket's delivery store from the latest
 * state, showing a setup indicator, switching delivery to pick-up at that store through the
 * addresses service, and then emitting the request's navigation effect. Because of
 * transformLatest, a newer request cancels one that is still running. Failures are logged and the
 * indicator is turned off.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.missions

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ForceSetPickUpTypeMiddleware(
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> = actions
        .filterIsInstance<StartPageEffect.DeliveryTypeEffect.ForcePickUpSelected>()
        .transformLatest { pickUpSelected ->
            emitAll(flow {
                try {
                    // A missing store id makes requireNotNull throw, which the Throwable handler
                    // below catches before anything has been emitted.
                    val pickupStoreId = requireNotNull(states.first().navigationButtonsState.basket.deliveryStoreId)

                    emit(StartPageEffect.ShowDeliveryModeSetupState(true))
                    // Remember the delivery type before switching, to report only an actual change
                    val deliveryType = states.first().deliveryType
                    addressesService.setDeliveryMode(
                        DeliveryModeData(
                            DeliveryType.pickup, pickupStoreId
                        )
                    )
                    if (deliveryType != DeliveryType.pickup) {
                        emit(StartPageEffect.Analytic.ChangeOnPickupSuccess)
                    }
                    // Reached only if setDeliveryMode returns without throwing.
                    emit(pickUpSelected.navigationEffect)
                } catch (cancellation: CancellationException) {
                    // Rethrown so that cancellation by a newer request isn't logged as an error.
                    throw cancellation
                } catch (error: Throwable) {
                    logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                    // Also emitted when the store id was missing, even though the indicator was
                    // never shown.
                    emit(StartPageEffect.ShowDeliveryModeSetupState(false))
                }
            })
        }
}
