/*
 * Turns each store-confirmation action into a request that sets the delivery mode for the store
 * currently selected in the screen state, followed by analytics and one navigation effect. Each
 * run reads a state snapshot, picks a pickup or shop mode, and sends it through the addresses
 * service. On success it clears the pickup switch repository and notifies the apply data source.
 * On failure it shows a global snackbar, emits SetUserStoreError and goes no further. Actions are
 * handled one at a time, in order, on the default dispatcher.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import com.torletor.platform.receivemethod.entity.ApplyReceiveMethodData
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.SetUserStoreError
import com.torletor.platform.receivemethod.myaddresses.SetUserStoreStart
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Acts as a function from the action and state flows to the flow of effects it produces.
 */
class SetUserStoreMiddleware(
    private val dispatchers: AppDispatchers,
    private val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val userPropertyAnalytics: UserPropertyAnalytics,
    private val arguments: MyAddressesArguments,
    private val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository,
    private val addressesService: AddressesService,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String,
    private val togglesRepository: TogglesRepository
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    /**
     * Only SetUserStoreStart actions pass; flatMapConcat makes a later start wait until the
     * previous run's flow completes.
     */
    override fun invoke(actions: Flow<MyAddressesEffect>, states: Flow<MyAddressesState>): Flow<MyAddressesEffect> = actions.filterIsInstance<SetUserStoreStart>().flatMapConcat { flow {
        // Takes one state snapshot, so selection changes after this point do not affect this run.
        val state = states.first()
        val storesState = state.storesState
        // Null when no listed store has selectedStoreId, which ends in the error thrown below.
        val pickedStore = storesState.stores.find { it.id == storesState.selectedStoreId }

        if (pickedStore != null) {
            val cachedDeliveryModeData: DeliveryModeData? = addressesService.cachedDeliveryModeData
            // False when nothing is cached, so the pickupEnable rule decides.
            val wasShopMode: Boolean = cachedDeliveryModeData?.type == DeliveryType.shop

            val checkRealShop: Boolean = togglesRepository.expModeShopV2().isEnabled
            // Example: with the toggle on and a cached shop mode, shop is kept even if
            // pickupEnable is true; with the toggle off, pickupEnable true gives pickup and false
            // gives shop.
            val newMode = if (checkRealShop && wasShopMode) {
                DeliveryType.shop
            } else {
                when (pickedStore.pickupEnable) {
                    true -> DeliveryType.pickup
                    false -> DeliveryType.shop
                }
            }

            when (val result = addressesService.setDeliveryMode(
                DeliveryModeData(
                    newMode,
                    pickedStore.id.toInt()
                )
            )) {
                is NetworkResult.Success -> {
                    pickupMyselfSwitchRepository.clear()
                    // isReceiveVariantChanged is true only when the selected store differs from
                    // originalSelectedStoreId.
                    applyReceiveMethodDataSource.notify(
                        ApplyReceiveMethodData(
                            selectedDeliveryType = newMode,
                            isReceiveVariantChanged = storesState.originalSelectedStoreId != storesState.selectedStoreId
                        )
                    )
                }

                is NetworkResult.Error -> {
                    // The message text comes from the injected snackbarErrorText function applied
                    // to the network error.
                    val snackbarSetUserStoreError = ReceiveMethodGlobalSnackbar.SetUserStoreError(
                        snackbarErrorText(result.error)
                    )
                    globalSnackbarNotificator.showSnackbar(
                        snackbarSetUserStoreError
                    )
                    // The flow stops here, so after a failed request the analytics and
                    // navigation below do not run.
                    emit(SetUserStoreError(result.error))
                    return@flow
                }
            }

            // Reached only after a successful request.
            receiveMethodAnalytics.confirmStore(pickedStore.id)

            // The third value is one of two fixed labels chosen by isEcomAvailable, not by
            // pickupEnable.
            userPropertyAnalytics.setReceiveMethodUserProperties(
                pickedStore.id,
                pickedStore.cityName,
                if (pickedStore.isEcomAvailable) "Самовывоз" else "Нет самовывоза"
            )

            // Any source other than CHECKOUT or START_PAGE is reported as ADDRESSLIST.
            receiveMethodAnalytics.onMissionChanged(
                newMode.name,
                when (arguments.source) {
                    MyAddressesShownSource.CHECKOUT -> DeliverySource.CHECKOUT
                    MyAddressesShownSource.START_PAGE -> DeliverySource.START_PAGE
                    else -> DeliverySource.ADDRESSLIST
                }
            )

            // Branches are checked in order. A checkout source whose store has pickup disabled
            // skips the first branch and falls through to the back key or Finish.
            when {
                arguments.source == MyAddressesShownSource.CHECKOUT && pickedStore.pickupEnable -> {
                    pickupMyselfSwitchRepository.clear()
                    emit(MyAddressesEffect.Navigate.BackToCheckout)
                }

                arguments.source == MyAddressesShownSource.START_PAGE ->
                    emit(MyAddressesEffect.Navigate.BackToStartPage)

                // A non-empty key sends the user back to that screen instead of finishing.
                state.backNavigationScreenKey.isNotEmpty() -> emit(MyAddressesEffect.Navigate.BackByAction(state.backNavigationScreenKey))

                else -> emit(MyAddressesEffect.Navigate.Finish)
            }
        } else {
            // Throws IllegalStateException, which ends the returned flow with that exception for
            // its collector.
            error("pickedStore shouldn't be null in the select scenario")
        }
    } }.flowOn(dispatchers.default)
}
