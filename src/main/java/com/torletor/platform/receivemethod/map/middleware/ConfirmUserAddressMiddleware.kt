/*
 * Turns each ConfirmAddress.Start effect into a stream of follow-up effects that confirm either a
 * selected store or the address under the map camera. invoke takes one snapshot of the state per
 * start and picks a brand branch. Each branch then splits on whether the stores tab is selected.
 * The address path checks deliverability at the camera target and then asks the user to choose
 * among several zones, opens address clarification, or adds and selects the address and navigates
 * away based on where the map was opened from. Upstream work runs on the default dispatcher, and
 * navigation switches to main.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.UnknownError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.BuildConfigType
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.analytics.ShippingMethod
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.ConfirmAddressFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.ConfirmAddress
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.Navigate
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.ReceiveMethod
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Implemented as a function from the effect and state streams to new effects. Several dependencies
 * are internal rather than private, and the whole instance is passed as middleware to the
 * three-argument confirmSelectStore call below.
 */
class ConfirmUserAddressMiddleware(
    internal val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository,
    internal val receiveMethodAnalytics: ReceiveMethodAnalytics,
    internal val selectOnMapDataSource: SelectOnMapDataSource,
    internal val source: SelectOnMapShownSource,
    private val errorTextFormatter: ErrorTextFormatter,
    internal val router: Router,
    internal val logger: LentaLogger,
    private val deeplink: String?,
    internal val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    internal val globalSnackbarNotificator: GlobalSnackbarNotificator,
    internal val togglesRepository: TogglesRepository,
    internal val addressesService: AddressesService,
    internal val startPageRepository: StartPageRepository,
    internal val brandConfigProvider: BrandConfigProvider,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // flatMapLatest cancels a confirmation still in progress when a newer Start arrives, so
        // only the latest attempt can emit.
        return effects
            .filterIsInstance<SelectOnMapEffect.ConfirmAddress.Start>()
            .flatMapLatest {
                // first() reads a single state snapshot, so state changes made while the
                // confirmation runs are not seen by this attempt.
                val state = states.first()
                when (brandConfigProvider.getBuildConfigType()) {
                    // cachedDeliveryModeData may be null, and then a null delivery type is passed
                    // on, which confirmSelectedStoreLA treats as not pickup.
                    BuildConfigType.LA -> confirmAddressLA(state, addressesService.cachedDeliveryModeData?.type)
                    else -> confirmAddressLO(state)
                }
            }
            .flowOn(dispatchers.default)
    }

    /**
     * If the address is not yet AddressState.Success, the returned flow completes without emitting
     * anything.
     */
    private fun confirmAddress(state: SelectOnMapState): Flow<SelectOnMapEffect> {
        return flow {
            val addressState = state.addressState
            if (addressState is AddressState.Success) {
                checkAddressAndConfirmAddress(this, addressState, state)
            }
        }
    }

    /**
     * The LA branch differs from confirmAddressLO only on the stores tab, where it adds store
     * analytics.
     */
    internal fun confirmAddressLA(state: SelectOnMapState, deliveryType: DeliveryType?): Flow<SelectOnMapEffect> {
        return if (state.isStoresTabSelected) {
            confirmSelectedStoreLA(state, deliveryType)
        } else {
            confirmAddress(state)
        }
    }

    internal fun confirmAddressLO(state: SelectOnMapState): Flow<SelectOnMapEffect> {
        return if (state.isStoresTabSelected) {
            confirmSelectStore(state)
        } else {
            confirmAddress(state)
        }
    }

    /**
     * With the default no-op analytics (the LO case), no store analytics are sent.
     */
    private fun confirmSelectStore(
        state: SelectOnMapState,
        analytics: () -> Unit = {},
    ): Flow<SelectOnMapEffect.ConfirmAddress> {
        return flow {
            confirmSelectStore(analytics = analytics, state = state, middleware = this@ConfirmUserAddressMiddleware)
        }
    }

    private fun confirmSelectedStoreLA(
        state: SelectOnMapState,
        deliveryType: DeliveryType?,
    ): Flow<SelectOnMapEffect.ConfirmAddress> {
        // The trailing lambda becomes the analytics argument, so these events run inside the
        // shared store-confirmation call rather than here.
        return confirmSelectStore(state) {
            state.storesState.selectedStore?.let {
                receiveMethodAnalytics.confirmStore(
                    storeId = it.id,
                    pickup = it.pickupEnable,
                    storeFilter = state.storesState.selectedFilters,
                    marketType = it.type,
                )
            }

            receiveMethodAnalytics.confirmAddressContinue(
                shippingMethod = if (state.storesState.selectedStore?.isEcomAvailable == true) {
                    ShippingMethod.PICKUP_WITH_ECOMM
                } else {
                    ShippingMethod.PICKUP_WITHOUT_ECOMM
                },
                storeAddress = state.storesState.selectedStore?.address,
                storeId = state.storesState.selectedStore?.id,
                cityName = state.storesState.selectedStore?.cityName,
                storeFilter = state.storesState.selectedFilters,
            )
            // Fires for any current type other than pickup, including null. For example, switching
            // from courier delivery to a store logs a mission change to "pickup".
            if (deliveryType != DeliveryType.pickup) {
                receiveMethodAnalytics.onMissionChanged(
                    "pickup",
                    when (source) {
                        SelectOnMapShownSource.CHECKOUT -> DeliverySource.CHECKOUT

                        SelectOnMapShownSource.START_PAGE_HOME -> DeliverySource.START_PAGE

                        else -> DeliverySource.MAP
                    },
                )
            }
        }
    }

    /**
     * Returns true for exactly the ten ONLY_PICKUP sources listed and false for every other
     * source.
     */
    internal fun isOnlyPickupSource(source: SelectOnMapShownSource) = when (source) {
        SelectOnMapShownSource.ONLY_PICKUP_FAVORITES -> true
        SelectOnMapShownSource.ONLY_PICKUP_CATALOG -> true
        SelectOnMapShownSource.ONLY_PICKUP_SEARCH -> true
        SelectOnMapShownSource.ONLY_PICKUP_PREVIOUS_ORDERS -> true
        SelectOnMapShownSource.ONLY_PICKUP_COUPON -> true
        SelectOnMapShownSource.ONLY_PICKUP_POFFER -> true
        SelectOnMapShownSource.ONLY_PICKUP_PRODUCT_PAGE -> true
        SelectOnMapShownSource.ONLY_PICKUP_ACTION -> true
        SelectOnMapShownSource.ONLY_PICKUP_MY_CHOICE -> true
        SelectOnMapShownSource.ONLY_PICKUP_PERSONAL_PROMO -> true
        else -> false
    }

    internal suspend fun checkAddressAndConfirmAddress(
        collector: FlowCollector<SelectOnMapEffect>,
        address: AddressState.Success,
        state: SelectOnMapState
    ) {
        // requireNotNull throws IllegalArgumentException when no camera target exists, which ends
        // the effect flow with that exception.
        val target = requireNotNull(state.lastCameraTarget) { "We should always has at least one target in this point of time" }
        // Deliverability is checked at the camera target's coordinates, not at the resolved
        // address coordinates.
        when (val userAddressCheck = receiveMethodRepository.checkUserAddress(target.latLng)) {
            is NetworkResult.Error -> {
                // The same error is emitted twice: first to end the receive-method loading, then
                // to fail the confirmation.
                collector.emit(ReceiveMethod.GetReceiveMethods.Error(userAddressCheck.error))
                collector.emit(ConfirmAddress.Error(userAddressCheck.error))
            }

            is NetworkResult.Success -> {
                // Zones and canDeliver are emitted before branching, so the state receives them
                // even when the point is outside the delivery area.
                collector.emit(
                    ReceiveMethod.GetReceiveMethods.Success(
                        userAddressCheck.data.zones,
                        userAddressCheck.data.canDeliver
                    )
                )
                if (userAddressCheck.data.canDeliver) {
                    confirmAddressOrSpecifyReceiveMethod(
                        collector,
                        userAddressCheck.data.zones,
                        address,
                        state
                    )
                } else {
                    receiveMethodAnalytics.outsideTheArea(
                        city = address.address.townTitle.orEmpty(),
                        street = address.address.streetTitle.orEmpty(),
                        house = address.address.houseNumber.orEmpty()
                    )
                    // Outside the area there is no network error to pass on, so UnknownError is
                    // emitted as the failure.
                    collector.emit(ConfirmAddress.Error(UnknownError))
                }
            }
        }
    }

    internal suspend fun confirmAddressOrSpecifyReceiveMethod(
        collector: FlowCollector<SelectOnMapEffect>,
        zones: List<ReceiveMethodZone>,
        address: AddressState.Success,
        state: SelectOnMapState
    ) {
        // Only more than one zone requires a choice. For example, two zones show the mission
        // picker, while zero or one zone falls through to the later branches.
        if (zones.needToChooseZone()) {
            receiveMethodAnalytics.addressMissionShown()
            collector.emit(
                ConfirmAddress.SpecifyReceiveMethod(
                    address.address.copy(
                        latLng = state.currentUserLocation ?: address.address.latLng
                    )
                )
            )
        } else if (state.hasSavedAddress == true) {
            collector.emit(
                Navigate.ClarifyAddress(
                    zoneType = null,
                    backNavigationScreenKey = state.backNavigationScreenKey.orEmpty()
                )
            )
        } else {
            addZoneAsIs(
                collector = collector,
                userAddress = address.address.copy(latLng = state.currentUserLocation ?: address.address.latLng),
                state = state
            )
        }
    }

    private suspend fun addZoneAsIs(
        collector: FlowCollector<SelectOnMapEffect>,
        userAddress: UserAddress,
        state: SelectOnMapState
    ) {
        // An address already added earlier in this flow is reused instead of being added again
        val savedAddressesId = when (val confirmAddressFlowStatus = state.confirmAddressFlowStatus) {
            is ConfirmAddressFlowStatus.AddAddressRequestHasBeenSent -> confirmAddressFlowStatus.savedAddressesId
            else -> {
                // If adding fails, only server-kind errors are sent to analytics, but every error
                // is emitted. The null result then stops the flow at the next check.
                when (val addUserAddressResponse = addressesService.addAddress(userAddress)) {
                    is NetworkResult.Error -> with(addUserAddressResponse.error) {
                        if (errorKindHealth(this) == ApiErrorKind.server) {
                            receiveMethodAnalytics.confirmAddressError(
                                null,
                                errorTextFormatter.getSnackbarErrorText(this)
                            )
                        }
                        collector.emit(ConfirmAddress.Error(this))
                        null
                    }

                    is NetworkResult.Success -> addUserAddressResponse.data
                }
            }
        }
        if (savedAddressesId == null) return

        // Emitted before the select request, so the saved id is reported even if selection then
        // fails.
        collector.emit(ConfirmAddress.AddRequestHasBeenSent(savedAddressesId))

        // The saved id is copied into the address so the selection refers to the record just added
        // or reused.
        when (val selectAddressResponse = addressesService.setSelectedAddress(
            address = userAddress.copy(id = savedAddressesId),
            source = null,
        )) {
            is NetworkResult.Success -> {
                // The source goes to analytics as its lowercased enum name. For example, CHECKOUT
                // is sent as "checkout".
                receiveMethodAnalytics.confirmAddressSuccess(
                    userAddress.townTitle.orEmpty(),
                    userAddress.streetTitle.orEmpty(),
                    state.isAuthorized == true,
                    userAddress.houseNumber.orEmpty(),
                    source.name.lowercase(),
                )

                // Router calls are made on the main dispatcher, while the rest of the flow stays
                // on the default one.
                withContext(dispatchers.main) {
                    when (source) {
                        SelectOnMapShownSource.CHECKOUT -> router.navigate(ReceiveMethodCommand.BackToCheckout)
                        SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT -> router.navigate(ReceiveMethodCommand.BackToStartPage)
                        SelectOnMapShownSource.FIRST_LAUNCH -> router.navigate(ReceiveMethodCommand.OpenHome)
                        else -> router.navigate(
                            deeplink?.let { ReceiveMethodCommand.Deeplink(it) } ?: ReceiveMethodCommand.Exit
                        )
                    }
                }

                // Success is emitted only after navigation has been requested.
                collector.emit(ConfirmAddress.Success)
            }

            is NetworkResult.Error -> with(selectAddressResponse.error) {
                // As with adding, only server-kind errors reach analytics, but the error effect is
                // always emitted.
                if (errorKindHealth(this) == ApiErrorKind.server) {
                    receiveMethodAnalytics.confirmAddressError(
                        null,
                        errorTextFormatter.getSnackbarErrorText(this)
                    )
                }
                collector.emit(ConfirmAddress.Error(this))
            }
        }
    }

    /**
     * Always false unless the map was opened from MAIN_PAGE. Store ids are strings, so a
     * non-numeric id parses to null. For example, "12" against 7 gives true, "abc" against 7 gives
     * true, and "abc" against null gives false.
     */
    internal fun shouldShowStoreAddressChanged(store: UserStore, previousStoreId: Int?): Boolean {
        if (source != SelectOnMapShownSource.MAIN_PAGE) return false
        val selectedShopId = store.id.toIntOrNull()
        return selectedShopId != previousStoreId
    }

    private fun List<ReceiveMethodZone>.needToChooseZone(): Boolean {
        return size > 1
    }
}
