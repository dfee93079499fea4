/*
 * Handles the confirm-address request on the checkout edit-address screen. Each Request action
 * reads one state snapshot and logs analytics. It then checks that a flat is entered unless the
 * address is a private house, builds a UserAddress from the form and the preselected address, and
 * sends it to the addresses service. For order sources, the outcome is published as a pending
 * result on AddressChangeDataSource and its signal counter is bumped. CART_FINISH and CHECKOUT
 * instead navigate back on success or emit an error effect on failure. Every successful save
 * outside CHECKOUT is also recorded in EditAddressEditRepository.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.orderhistory.datasource.AddressChangeResult
import com.torletor.platform.orderhistory.datasource.AddressChangeSource
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.editaddress.error.FlatIsNotFilledException
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * Acts as an MVI middleware function that turns the action and state streams into a stream of
 * effects to emit.
 */
public class ActionAddressMiddleware(
    private val arguments: EditAddressCheckoutArguments,
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val editAddressEditRepository: EditAddressEditRepository,
    private val addressChangeDataSource: AddressChangeDataSource,
    private val logger: LentaLogger,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect> {
    /**
     * Only Request actions start work; every other action is dropped here, so this middleware
     * never re-emits incoming actions.
     */
    override fun invoke(
        actions: Flow<EditAddressCheckoutEffect>,
        states: Flow<EditAddressCheckoutState>,
    ): Flow<EditAddressCheckoutEffect> = actions.filterIsInstance<EditAddressCheckoutEffect.Action.Request>()
        .flatMapLatest {
            // Because the flow sits inside flatMapLatest, a newer Request cancels this block,
            // including a pending updateAddress call, before that call returns.
            flow {
                // The state is read once, so edits made while the request runs do not change the
                // address that is sent.
                val state = states.first()
                // CART_FINISH and CHECKOUT both land in the else branch and are reported as
                // CHECKOUT.
                val source =
                    when (arguments.source) {
                        EditAddressCheckoutArguments.Source.ORDER_DETAILS -> AddressDetailsShownSource.ORDER_DETAILS
                        EditAddressCheckoutArguments.Source.ORDER_STATUS -> AddressDetailsShownSource.ORDER_STATUS
                        EditAddressCheckoutArguments.Source.ORDER_HISTORY -> AddressDetailsShownSource.ORDER_HISTORY
                        else -> AddressDetailsShownSource.CHECKOUT
                    }
                with(state.addressState) {
                    // Only whether each field is filled is reported, never its value;
                    // intercomInput is nullable, hence isNullOrBlank.
                    receiveMethodAnalytics.confirmAddressPressed(
                        source = source,
                        flat = flatInput.isNotBlank(),
                        intercom = intercomInput.isNullOrBlank().not(),
                        entrance = entranceInput.isNotBlank(),
                        floor = floorInput.isNotBlank(),
                        isPrivate = isPrivateHouse,
                        courierComment = comment.isNotBlank(),
                    )
                }

                // For example, with isPrivateHouse false and flatInput "  ", the block emits Error
                // and stops, so no request is sent. A private house with a blank flat passes.
                // Analytics has already been logged either way.
                val addressInvalid = !state.addressState.isPrivateHouse && state.addressState.flatInput.isBlank()
                if (addressInvalid) {
                    emit(
                        EditAddressCheckoutEffect.Action.Error(addressInvalid, FlatIsNotFilledException()),
                    )
                    return@flow
                }

                with(state.addressState) {
                    // For a private house, flat, entrance, floor and intercom are sent as null.
                    // Identity and location come from arguments.selectedAddress. Each door option
                    // becomes null when the brand config does not support it, whatever the
                    // checkbox shows; with supportsDontCallDoorOption false, dontCallADoorbell is
                    // null.
                    val address =
                        UserAddress().copy(
                            id = arguments.selectedAddress.id,
                            houseNumber = arguments.selectedAddress.houseNumber,
                            flatNumber = if (isPrivateHouse.not()) flatInput else null,
                            entrance = if (isPrivateHouse.not()) entranceInput else null,
                            flatFloor = if (isPrivateHouse.not()) floorInput else null,
                            intercom = if (isPrivateHouse.not()) intercomInput else null,
                            information = comment,
                            isVacationHome = isPrivateHouse,
                            townTitle = arguments.selectedAddress.townTitle,
                            streetTitle = arguments.selectedAddress.streetTitle,
                            latLng = arguments.selectedAddress.latLng,
                            dontCallADoorbell =
                            state.withoutADoorbellChecked
                                .takeIf { brandConfigProvider.cart().supportsDontCallDoorOption },
                            leaveOrderAtDoor =
                            state.leaveOrderAtDoorState.isChecked
                                .takeIf { brandConfigProvider.cart().supportsLeaveOrderAtDoorOption },
                        )

                    // Order sources pass showError false and a no-op navigation, so failures reach
                    // those screens only through the pending result. Checkout-type sources show
                    // the error and go Back on success.
                    val updated = when (arguments.source) {
                        EditAddressCheckoutArguments.Source.ORDER_DETAILS,
                        EditAddressCheckoutArguments.Source.ORDER_STATUS,
                        EditAddressCheckoutArguments.Source.ORDER_HISTORY,
                        -> modifyAddressAndNavigate(address, false, arguments.source) { }
                        EditAddressCheckoutArguments.Source.CART_FINISH,
                        EditAddressCheckoutArguments.Source.CHECKOUT -> modifyAddressAndNavigate(
                            address,
                            true,
                            arguments.source,
                        ) { emit(EditAddressCheckoutEffect.Navigation.Back) }
                    }
                    // This covers every successful source except CHECKOUT, including CART_FINISH.
                    // It runs after any Back effect has been emitted.
                    if (updated == true && arguments.source != EditAddressCheckoutArguments.Source.CHECKOUT) {
                        editAddressEditRepository.setAddressEdited(address, arguments.orderId, arguments.source)
                    }
                }
            }
        }

    /**
     * Declared as an extension on FlowCollector so it can emit effects into the caller's flow.
     * Returns true only when the service call succeeds.
     */
    private suspend fun FlowCollector<EditAddressCheckoutEffect>.modifyAddressAndNavigate(
        address: UserAddress,
        showError: Boolean,
        source: EditAddressCheckoutArguments.Source,
        navigationAction: suspend FlowCollector<EditAddressCheckoutEffect>.() -> Unit,
    ): Boolean {
        // When orderId is null, no pending result is published, even for order sources.
        val orderId = arguments.orderId
        return when (val resultUpdateAddress = addressesService.updateAddress(address)) {
            is NetworkResult.Success -> {
                // The saved address becomes the checkout delivery address before any result is
                // published or navigation happens.
                checkoutStateRepository.deliveryAddress = address
                // Only the three order sources map to a non-null value, so checkout-type saves
                // never publish a pending result.
                val addressChangeSource = source.toAddressChangeSource()
                if (addressChangeSource != null && orderId != null) {
                    addressChangeDataSource.pendingResult.set(
                        AddressChangeResult.Success(
                            source = addressChangeSource,
                            orderId = orderId,
                            requestCode = arguments.requestCode,
                        ),
                    )
                    // Signal subscribers that a new pending result is available
                    addressChangeDataSource._resultSignal.update { it + 1 }
                }
                // Runs only after the repository and the pending result are updated.
                navigationAction()
                true
            }
            is NetworkResult.Error -> {
                // The error is logged on every failure, whether or not it is shown to the user.
                logger.logError(
                    responseError = resultUpdateAddress.error,
                    owningTeam = ErrorOwningTeam.GR,
                )
                val addressChangeSource = source.toAddressChangeSource()
                if (addressChangeSource != null && orderId != null) {
                    addressChangeDataSource.pendingResult.set(
                        AddressChangeResult.Error(
                            source = addressChangeSource,
                            orderId = orderId,
                            throwable = IllegalStateException("Ошибка изменения адреса: ${resultUpdateAddress.error}"),
                        ),
                    )
                    // Signal subscribers that a new pending result is available
                    addressChangeDataSource._resultSignal.update { it + 1 }
                }
                // Only CART_FINISH and CHECKOUT pass true, so BaseError is emitted only for them.
                if (showError) {
                    emit(EditAddressCheckoutEffect.Action.BaseError(error = resultUpdateAddress.error))
                }
                false
            }
        }
    }

    /**
     * The when has no else branch, so adding a Source constant forces a choice here about whether
     * its saves publish a pending result.
     */
    private fun EditAddressCheckoutArguments.Source.toAddressChangeSource(): AddressChangeSource? = when (this) {
        EditAddressCheckoutArguments.Source.ORDER_DETAILS -> AddressChangeSource.ORDER_DETAILS
        EditAddressCheckoutArguments.Source.ORDER_STATUS -> AddressChangeSource.ORDER_STATUS
        EditAddressCheckoutArguments.Source.ORDER_HISTORY -> AddressChangeSource.ORDER_HISTORY
        EditAddressCheckoutArguments.Source.CART_FINISH,
        EditAddressCheckoutArguments.Source.CHECKOUT -> null
    }
}
