/*
 * Validates and saves the delivery address details entered at a checkout step, then moves checkout
 * to the requested step. Each save-check effect reads the current state once. It either reports a
 * missing flat, skips the network when nothing changed, or updates the address through the
 * service. A successful update reports analytics and emits Save.Start, Save.Success and ChangeStep
 * in that order. A failure emits Save.Error with a false flag.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.BuildingType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalyticsSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException
import com.torletor.platform.services.api.addresses.AddressesService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class EditDeliveryAddressMiddleware(
    private val addressesService: AddressesService,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val errorTextFormatter: CheckoutErrorTextFormatter,
    private val logger: LentaLogger,
) : Middleware {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> {
        // flatMapLatest cancels a check that is still running when a newer Check effect arrives,
        // so only the latest submission emits its result.
        return effects
            .filterIsInstance<CheckoutEffect.ChangeAddressInfo.Save.Check>()
            .flatMapLatest { changeAddressInfoCheck ->
                flow {
                    // The check needs a stored delivery address; without one, requireNotNull
                    // throws inside the flow and the error reaches the collector.
                    val state = requireNotNull(states.first().deliveryAddressState?.address)
                    val addressInputState = states.first().deliveryAddressInputState
                    val isHouse = addressInputState.isPrivateHouse
                    val flatInput = addressInputState.flatInput
                    // A flat number is required unless the address is marked as a private house.
                    // For example, an apartment with a blank flat input goes to the else branch
                    // and makes no network call.
                    if (isHouse || flatInput.isNotBlank()) {
                        // true when the input matches the stored address
                        val isNotSaveAddress =
                            (state.flatNumber.orEmpty() == flatInput &&
                                state.entranceNumber == addressInputState.entranceInput &&
                                state.flatFloor.orEmpty() == addressInputState.floorInput &&
                                state.intercom.orEmpty() == addressInputState.intercomInput &&
                                state.information.orEmpty() == addressInputState.comment &&
                                state.isVacationHome == isHouse)

                        // Saving happens only when some field differs from the stored address and
                        // the flat input has no error flag, with private houses exempt from that
                        // flag. For example, an unchanged address goes straight to ChangeStep.
                        if (!isNotSaveAddress && (!addressInputState.isFlatInputError || isHouse)) {
                            saveAddressAndEmit(this, state, addressInputState, changeAddressInfoCheck.step)
                        } else {
                            emit(CheckoutEffect.SwitchStep.ChangeStep(changeAddressInfoCheck.step))
                        }
                    } else {
                        val error = FlatIsNotFilledException()
                        logError(error)
                        // The true flag separates this validation error from the network failure
                        // path, which passes false.
                        emit(CheckoutEffect.ChangeAddressInfo.Save.Error(true, error))
                    }
                }
            }
    }

    /**
     * Emits Start before any work, then either Success followed by ChangeStep, or a single Error.
     */
    private suspend fun saveAddressAndEmit(
        collector: FlowCollector<CheckoutEffect>,
        state: UserAddress,
        addressInputState: CheckoutState.DeliveryAddressInputState,
        step: CheckoutStep,
    ) {
        collector.emit(CheckoutEffect.ChangeAddressInfo.Save.Start)
        try {
            val addressWithEditingData = createUpdatedAddress(state, addressInputState)
            saveAddress(addressWithEditingData)
            // Analytics records which optional fields were filled, but only after saveAddress
            // returned without throwing.
            val source = AddressDetailsShownSource.CHECKOUT_STEP_2
            receiveMethodAnalytics.confirmAddressPressed(
                source,
                addressInputState.flatInput.isNotBlank(),
                !addressInputState.intercomInput.isNullOrBlank(),
                !addressInputState.entranceInput.isNullOrBlank(),
                !addressInputState.floorInput.isNullOrBlank(),
                addressInputState.isPrivateHouse,
                addressInputState.comment.isNotBlank(),
            )
            collector.emit(CheckoutEffect.ChangeAddressInfo.Save.Success)
            collector.emit(CheckoutEffect.SwitchStep.ChangeStep(step))
        } catch (throwable: Throwable) {
            // Each failure is reported twice: once to the logger under the CH team and once as a
            // confirm-address analytics event.
            logger.logError(
                throwable,
                owningTeam = ErrorOwningTeam.CH,
            )
            logError(throwable)
            collector.emit(CheckoutEffect.ChangeAddressInfo.Save.Error(false, throwable))
        }
    }

    /**
     * The message is the server's error description when the throwable is a ServerException with a
     * non-blank one. Otherwise it is the formatter's snackbar text; a blank server description
     * also falls back to the formatter.
     */
    fun logError(throwable: Throwable) {
        val errorMessage = (throwable as? ServerException)
            ?.error
            ?.description
            ?.takeIf { it.isNotBlank() }
            ?: errorTextFormatter.getSnackbarErrorText(throwable)

        receiveMethodAnalytics.confirmAddressError(
            source = ReceiveMethodAnalyticsSource.CHECKOUT_STEP_2,
            errorMessage = errorMessage,
        )
    }

    /**
     * Identity and location fields are copied from the stored address, and the comment always
     * comes from the input. For a private house, flat, entrance, floor and intercom are set to
     * null and the building type is HOUSE. Otherwise the inputs are copied and the type is FLAT.
     */
    private fun createUpdatedAddress(
        state: UserAddress,
        addressInputState: CheckoutState.DeliveryAddressInputState,
    ): UserAddress {
        val isPrivateHouse = addressInputState.isPrivateHouse
        return UserAddress(
            id = state.id,
            houseNumber = state.houseNumber,
            flatNumber = if (isPrivateHouse) null else addressInputState.flatInput,
            entrance = if (isPrivateHouse) null else addressInputState.entranceInput,
            flatFloor = if (isPrivateHouse) null else addressInputState.floorInput,
            information = addressInputState.comment,
            isVacationHome = isPrivateHouse,
            townTitle = state.townTitle,
            district = state.district,
            streetTitle = state.streetTitle,
            latLng = state.latLng,
            intercom = if (isPrivateHouse) null else addressInputState.intercomInput,
            buildingType = if (isPrivateHouse) BuildingType.HOUSE else BuildingType.FLAT,
        )
    }

    suspend fun saveAddress(address: UserAddress) {
        // A failed update is logged here and rethrown after the refresh, so the caller emits
        // Save.Error instead of Success and ChangeStep.
        val failure = when (val result = addressesService.updateAddress(address)) {
            is NetworkResult.Success -> {
                null
            }
            is NetworkResult.Error -> {
                logger.logError(
                    result.error,
                    owningTeam = ErrorOwningTeam.GR,
                )
                // If the result carries no original throwable, a new one is built from the error
                // so the caller still has something to throw.
                result.originalThrowable ?: Throwable("Unknown error: ${result.error}")
            }
        }
        // The saved address info is refreshed after both success and failure, before any failure
        // is rethrown.
        savedAddressDataSource.updateSavedAddressInfo()
        if (failure != null) throw failure
    }
}
