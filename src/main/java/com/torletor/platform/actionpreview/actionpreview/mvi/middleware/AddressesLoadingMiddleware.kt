/*
 * Turns each address-loading effect into result, analytics and navigation effects, choosing what
 * to fetch from the UTM parameters held by the repository. Each request reads the current UTM map,
 * then tries three cases in order. A delivery link that passes the alias check goes straight to
 * the map. A delivery link with a zone type searches addresses for that zone. A link with a market
 * type loads pickup stores for that market. Network failures become a NetworkError effect, and
 * when no case matches nothing is emitted for that request.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.mapper.fromValue
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.services.api.addresses.AddressesService
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class AddressesLoadingMiddleware(
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val addressesService: AddressesService
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {
    override fun invoke(
        effect: Flow<ActionPreviewEffect>,
        state: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> {
        // flatMapConcat runs one inner flow at a time, so a Loading effect that arrives while a
        // request is running waits until the earlier one has emitted everything.
        return effect.filterIsInstance<ActionPreviewEffect.Addresses.Loading>()
            .flatMapConcat {
                flow {
                    // The UTM map is read once per request, so later repository changes don't
                    // affect a request already running, and a null map makes every lookup below
                    // null.
                    val utmData = actionPreviewUTMRepository.utmData.value
                    val zoneType = utmValue(utmData, UTMKey.ZONE_TYPE)
                    val deliveryMode = utmValue(utmData, UTMKey.DELIVERY_MODE)
                    val marketType = utmValue(utmData, UTMKey.MARKET_TYPE)
                    // This is checked before the zone-type branch, so a delivery link passing both
                    // checks never triggers an address search. For example, a delivery mode
                    // resolving to delivery plus a passing alias check emits an empty
                    // AddressSuccess and then opens the map on the addresses tab.
                    if ((DeliveryType.fromValue(deliveryMode) == DeliveryType.delivery) && UTMKey.checkTypeAndAliasInUtm(utmData)) {
                        emit(ActionPreviewEffect.Addresses.AddressSuccess(addresses = emptyList()))
                        emit(ActionPreviewEffect.Navigation.ToMap(isStoresTabSelected = false))
                    } else if ((DeliveryType.fromValue(deliveryMode) == DeliveryType.delivery) && UTMKey.checkTypeAndZoneTypeInUtm(utmData) && zoneType != null) {
                        // zoneType is non-null here because the condition above requires it.
                        when (val searchAddressesResult = addressesService.searchAddresses(zoneType)) {
                            is NetworkResult.Success -> {
                                emit(ActionPreviewEffect.Addresses.AddressSuccess(addresses = searchAddressesResult.data))
                                // An empty result still emits AddressSuccess first and then falls
                                // back to the map, while a non-empty one sends the shown analytic
                                // instead.
                                if (searchAddressesResult.data.isEmpty()) {
                                    emit(ActionPreviewEffect.Navigation.ToMap(isStoresTabSelected = false))
                                } else {
                                    emit(ActionPreviewEffect.Analytic.PreviewActionAddressShown)
                                }
                            }

                            is NetworkResult.Error -> {
                                emit(ActionPreviewEffect.Addresses.NetworkError(error = searchAddressesResult.error))
                            }
                        }
                    } else if (UTMKey.checkContainsMarketTypeInUtm(utmData)) {
                        // This case is reached only when neither delivery branch matched.
                        when (val getDeliveryModeResult = addressesService.getDeliveryModeData()) {
                            is NetworkResult.Success -> {
                                val pickupStores = mutableListOf<PickupStore>()
                                val neededMarketType = MarketType.getType(marketType)
                                // Only PickupStore entries whose market type resolves to the same
                                // MarketType as the UTM value are kept, and return@forEach skips a
                                // mismatching store without ending the loop. For example, stores
                                // typed A, B, A with a UTM type of A yield two stores.
                                getDeliveryModeResult.data.userStores.filterIsInstance<PickupStore>().forEach {
                                    pickupStores.add(
                                        it.takeIf { MarketType.getType(it.marketType) == neededMarketType }
                                            ?: return@forEach
                                    )
                                }
                                // The effect gets its own ArrayList copy of the collected stores.
                                emit(ActionPreviewEffect.Addresses.PickupSuccess(stores = ArrayList(pickupStores)))
                                // With no matching stores, the map opens on the stores tab
                                // instead.
                                if (pickupStores.isEmpty()) {
                                    emit(ActionPreviewEffect.Navigation.ToMap(isStoresTabSelected = true))
                                }
                            }

                            is NetworkResult.Error -> {
                                emit(ActionPreviewEffect.Addresses.NetworkError(error = getDeliveryModeResult.error))
                            }
                        }
                    }
                }
            }
    }

    // Looks up a UTM parameter by the key's lower-case name.
    private fun utmValue(utmData: Map<String, String?>?, key: UTMKey): String? =
        utmData?.get(key.name.lowercase(Locale.ROOT))
}
