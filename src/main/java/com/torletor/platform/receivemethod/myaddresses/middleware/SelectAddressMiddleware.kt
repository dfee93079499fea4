/*
 * Turns each SelectAddress action into a single result effect by checking the chosen address
 * against the current screen state. The class is a function from an action flow and a state flow
 * to an effect flow. Each action ends in one of three ways. It can become an Idle no-op. It can
 * become one of three SelectAddressError results, each of which also reports to analytics and
 * shows a global snackbar. Otherwise it succeeds after the saved-address source is called and the
 * pickup switch is cleared. Everything upstream of flowOn runs on the default dispatcher.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.AddressError
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * snackbarErrorText produces the user-facing snackbar text, while errorTextFormatter's text is
 * only sent to analytics.
 */
class SelectAddressMiddleware(
    private val dispatchers: AppDispatchers,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val errorTextFormatter: ReceiveMethodErrorTextFormatter,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (AddressError) -> String
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    override fun invoke(
        actions: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> {
        // Actions other than SelectAddress are dropped, so each SelectAddress action maps to
        // exactly one emitted effect unless a call inside throws.
        return actions
            .filterIsInstance<MyAddressesEffect.SelectAddress>()
            .map {
                // first() takes one snapshot of the state and stops collecting. It suspends until
                // states emits, and it throws if states completes without emitting.
                val state = states.first()
                // Both conditions must hold to return Idle. For example, picking the originally
                // selected address while delivery is active returns Idle. Picking the same address
                // while delivery is inactive goes on through the checks below.
                if (it.addressId == state.addressesState.originalSelectedAddressId &&
                    state.isDeliveryActive) {
                    return@map MyAddressesEffect.Idle
                }

                // The state is read again here, and the requested id must match an address in its
                // list; otherwise selection fails with AddressError.Selected.
                val address = states.first()
                    .addressesState
                    .addresses
                    .firstOrNull { address -> address.id == it.addressId }
                    ?: run {
                        receiveMethodAnalytics.addressSelectError(
                            errorCode = receiveMethodAnalytics.mapErrorCode(
                                error = AddressError.Selected
                            ),
                            errorMessage = errorTextFormatter.getSnackbarErrorText(
                                error = AddressError.Selected
                            )
                        )
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = ReceiveMethodGlobalSnackbar.SelectAddressError(
                                text = snackbarErrorText(
                                    AddressError.Selected
                                )
                            )
                        )

                        // return@map leaves both the run block and the map lambda, so none of the
                        // later checks run.
                        return@map MyAddressesEffect.SelectAddressError(
                            error = AddressError.Selected
                        )
                    }

                // Even a found address needs an id and coordinates. The id is checked before
                // latLng, and each missing field reports its own AddressError.
                if (address.id == null) {
                    receiveMethodAnalytics.addressSelectError(
                        errorCode = receiveMethodAnalytics.mapErrorCode(
                            error = AddressError.Id
                        ),
                        errorMessage = errorTextFormatter.getSnackbarErrorText(
                            error = AddressError.Id
                        )
                    )
                    globalSnackbarNotificator.showSnackbar(
                        snackbar = ReceiveMethodGlobalSnackbar.SelectAddressError(
                            text = snackbarErrorText(
                                AddressError.Id
                            )
                        )
                    )
                    return@map MyAddressesEffect.SelectAddressError(
                        error = AddressError.Id
                    )
                }

                if (address.latLng == null) {
                    receiveMethodAnalytics.addressSelectError(
                        errorCode = receiveMethodAnalytics.mapErrorCode(
                            error = AddressError.LatLng
                        ),
                        errorMessage = errorTextFormatter.getSnackbarErrorText(
                            error = AddressError.LatLng
                        )
                    )
                    globalSnackbarNotificator.showSnackbar(
                        snackbar = ReceiveMethodGlobalSnackbar.SelectAddressError(
                            text = snackbarErrorText(AddressError.LatLng)
                        )
                    )
                    return@map MyAddressesEffect.SelectAddressError(
                        error = AddressError.LatLng
                    )
                }
                // This is reached only after every check has passed. The saved-address source is
                // called before the pickup switch is cleared. Exceptions from either call reach
                // the collector instead of becoming a SelectAddressError.
                savedAddressDataSource.actualizeAddressStore()

                pickupMyselfSwitchRepository.clear()

                return@map MyAddressesEffect.SelectAddressSuccess
            }
            .flowOn(dispatchers.default)
    }
}
