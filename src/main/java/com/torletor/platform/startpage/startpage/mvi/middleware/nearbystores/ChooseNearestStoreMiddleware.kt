/*
 * Turns each ChooseNearestStore effect into follow-up start page effects that either store the
 * chosen delivery data or switch to delivery at the selected address. The invoke function keeps
 * only ChooseNearestStore effects. Through flatMapLatest, it cancels any handling still running
 * when a newer one arrives. State is read with first, so the states flow must emit before handling
 * goes on. The branch taken depends on the effect's delivery type, two feature toggles and the
 * pickupEnabled flag.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.ChooseNearestStore
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.SetDeliveryData
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.ShowDeliveryModeSetupState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.ShowSnackbar
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

public class ChooseNearestStoreMiddleware(
    private val addressesService: AddressesService,
    private val startPageRepository: StartPageRepository,
    private val togglesRepository: TogglesRepository
) : Function2<Flow<StartPageEffect>, Flow<StartPageState>, Flow<StartPageEffect>> {
    override fun invoke(
        effects: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> = effects.filterIsInstance<ChooseNearestStore>().flatMapLatest { effect ->
        val state = states.first()
        flow {
            // The loader effect comes first; in this flow only the delivery branch's
            // missing-address and error paths emit the matching off effect.
            if (effect.showLoader) {
                emit(ShowDeliveryModeSetupState(true))
            }
            when (effect.deliveryType) {
                DeliveryType.shop -> {
                    // The toggle is read once and decides both whether the click is reported and
                    // which delivery type is stored.
                    val useNewShopFlow = togglesRepository.expModeShopV2().isEnabled
                    if (!useNewShopFlow) {
                        startPageRepository.clickedIAmInShopButton()
                    }
                    emit(
                        SetDeliveryData(
                            afterNavigationEffect = effect.afterNavigationEffect,
                            deliveryType =
                            if (useNewShopFlow) {
                                DeliveryType.shop
                            } else {
                                // Example for the old flow: shop with pickupEnabled true is stored
                                // as pickup, and with it false it stays shop; the new flow always
                                // keeps shop.
                                if (effect.pickupEnabled) {
                                    DeliveryType.pickup
                                } else {
                                    DeliveryType.shop
                                }
                            },
                            storeId = effect.storeId,
                            autodetection = if (togglesRepository.expAutoDetectionStoreForNewUser()) {
                                // Autodetection is true only when its toggle is on and the cached
                                // delivery mode data says so; missing cached data gives false.
                                addressesService.cachedDeliveryModeData?.autodetection ?: false
                            } else {
                                false
                            }
                        )
                    )
                }

                DeliveryType.pickup -> {
                    // Reads the state again here instead of using the snapshot; the analytic fires
                    // only on a real switch, for example from delivery to pickup, not when pickup
                    // is chosen again.
                    if (states.first().deliveryType != DeliveryType.pickup) {
                        emit(StartPageEffect.Analytic.ChangeOnPickupSuccess)
                    }
                    emit(
                        SetDeliveryData(
                            afterNavigationEffect = effect.afterNavigationEffect,
                            deliveryType = if (effect.pickupEnabled) {
                                DeliveryType.pickup
                            } else {
                                DeliveryType.shop
                            },
                            storeId = effect.storeId
                        )
                    )
                }

                DeliveryType.delivery -> {
                    // Without an address the flow ends here, after the optional loader is turned
                    // off again.
                    val address = state.addressState.selectedAddress ?: run {
                        if (effect.showLoader) {
                            emit(ShowDeliveryModeSetupState(false))
                        }
                        return@flow
                    }
                    // The network result is handled in place; on success only the follow-up
                    // navigation effect from the original effect is emitted.
                    addressesService.setSelectedAddress(address, address.zoneType).also { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                emit(effect.afterNavigationEffect)
                            }

                            is NetworkResult.Error -> {
                                // Turns the loader off before the error snackbar, even when
                                // showLoader was false and no loader was shown.
                                emit(ShowDeliveryModeSetupState(false))
                                emit(ShowSnackbar.NetworkError(result.error))
                            }
                        }
                    }
                }
            }
        }
    }
}
