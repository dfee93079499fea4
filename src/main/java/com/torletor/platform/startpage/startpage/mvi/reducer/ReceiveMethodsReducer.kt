/*
 * Applies receive-method effects so that one request drives both the address section and the
 * missions section. Get marks both as loading and records that data was requested. Error stops
 * loading, empties the zones and keeps the network error. Fetched filters the result into typed
 * lists, picks the selected address and chooses the navigation type. It then recomputes the bottom
 * sheet's zones and refreshes the address flag used by notifications.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.startpage.startpage.mvi.AddressState
import com.torletor.platform.startpage.startpage.mvi.BottomSheetState
import com.torletor.platform.startpage.startpage.mvi.NotificationsState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.catalogStateZone
import com.torletor.platform.startpage.startpage.mvi.deliveryStateZone

class ReceiveMethodsReducer : Function2<StartPageEffect.ReceiveMethodsInfo, StartPageState, StartPageState> {

    override fun invoke(effect: StartPageEffect.ReceiveMethodsInfo, state: StartPageState): StartPageState {
        val addressState = state.addressState
        val missionsState = state.missionsState
        // Get and Error change only the loading flag of addressState. On Error, the earlier
        // addresses, stores and selection stay in state while receiveMethodZones is emptied.
        return when (effect) {
            is StartPageEffect.ReceiveMethodsInfo.Get -> state.copy(
                addressState = addressState.copy(
                    isLoading = true
                ),
                missionsState = missionsState.copy(
                    isLoading = true,
                    isDataRequested = true
                )
            )

            is StartPageEffect.ReceiveMethodsInfo.Error -> state.copy(
                addressState = addressState.copy(
                    isLoading = false
                ),
                missionsState = missionsState.copy(
                    isLoading = false,
                    isSuccessfullyFetched = false,
                    receiveMethodZones = emptyList(),
                    networkError = effect.error
                )
            )

            is StartPageEffect.ReceiveMethodsInfo.Fetched -> {
                val deliveryModeResult = effect.deliveryModeResult
                // filterIsInstance keeps only elements of the given type and drops nulls, so the
                // zone, address and store lists stored below are strictly typed.
                val catalogZones = deliveryModeResult.zones.filterIsInstance<ReceiveMethodZone>()
                val userAddresses = deliveryModeResult.userAddresses.filterIsInstance<UserAddress>()
                val newMissionsState = state.missionsState.copy(
                    isLoading = false,
                    isSuccessfullyFetched = true,
                    receiveMethodZones = catalogZones,
                    networkError = null
                )
                // Prefer the explicitly selected id; otherwise fall back to the address's own flag
                val selectedAddress = userAddresses.find {
                    val addressId = deliveryModeResult.selectedAddressId
                    val isSelected = if (addressId != null) {
                        // When selectedAddressId is set, each address's own selected flag is
                        // ignored. An id that matches no address gives a null selectedAddress, not
                        // a fallback to the flag.
                        it.id == addressId.toLong()
                    } else {
                        it.selected
                    }
                    // Comparing with true makes a null flag count as not selected. find returns
                    // the first match, so if several addresses are flagged, the earliest in the
                    // list wins.
                    isSelected == true
                }
                val userStores = deliveryModeResult.userStores.filterIsInstance<PickupStore>()

                // Example: an authorized user with two saved addresses gets ADDRESSES navigation.
                // A guest, or an authorized user with no addresses, gets MAP_DELIVERY.
                val newState = state.copy(
                    addressState = addressState.copy(
                        isLoading = false,
                        selectedAddress = selectedAddress,
                        isDeliveryAvailable = deliveryModeResult.isDeliveryAvailable,
                        userAddresses = userAddresses,
                        userStores = userStores,
                        navigationType = if (state.isAuthorized && userAddresses.isNotEmpty()) {
                            AddressState.NavigationType.ADDRESSES
                        } else {
                            AddressState.NavigationType.MAP_DELIVERY
                        }
                    ),
                    missionsState = newMissionsState
                )

                // The sheet type is read from the old state, but the zone helpers are called on
                // newState, so they work from the just-applied addresses and missions. Any other
                // sheet type gets the raw catalogZones.
                val newBottomSheetState = state.bottomSheetState.copy(
                    catalogModeAndZoneType = when (state.bottomSheetState.type) {
                        is BottomSheetState.BottomSheetType.CatalogMode -> newState.catalogStateZone()
                        is BottomSheetState.BottomSheetType.DeliveryMission -> newState.deliveryStateZone()
                        else -> catalogZones
                    }
                )

                // notificationsEnabled is kept from the previous state. isUserAddressNotEmpty
                // comes from the effect, not from the userAddresses list computed above.
                newState.copy(
                    bottomSheetState = newBottomSheetState,
                    notificationsState = NotificationsState(
                        notificationsEnabled = state.notificationsState.notificationsEnabled,
                        isUserAddressNotEmpty = effect.isUserAddressNotEmpty
                    )
                )
            }
        }
    }
}
