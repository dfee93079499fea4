/*
 * Folds each effect of the select-on-map screen into a new immutable SelectOnMapState, working as
 * the reducer function applied once per effect. Effects for receive methods, the map, stores and
 * default-store selection are handed whole to four sub-reducers. Every other effect is handled
 * inline by copying the state with a few fields changed. Several flags are raised by one effect
 * and lowered by another, such as startGetAddress by GetAddress.Start and Started, so the result
 * depends on the order in which effects arrive. The companion's initialState builds the starting
 * state that this reducer then evolves.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.platform.receivemethod.entity.selectZone
import com.torletor.platform.receivemethod.entity.selectedZoneId
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.CartChangeMode
import com.torletor.platform.receivemethod.map.ConfirmAddressFlowStatus
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.map.UseDefaultStoreSelectionEffect
import com.torletor.platform.receivemethod.map.UseDefaultStoreState
import com.torletor.platform.receivemethod.map.substates.StoresState
import com.torletor.platform.view.state.LifecycleState

/**
 * Implements the function type (effect, state) -> state, so an instance can be passed wherever a
 * plain reducer lambda is expected. It keeps no mutable data of its own beyond the sub-reducers.
 */
internal class SelectOnMapReducer : (SelectOnMapEffect, SelectOnMapState) -> SelectOnMapState {

    /**
     * Sub-reducers are created once per instance and reused on every call. Each takes the full
     * state and returns a full state, so its result replaces the whole state rather than being
     * merged.
     */
    private val receiveMethodReducer = ReceiveMethodReducer()
    private val mapReducer = MapReducer()
    private val storesReducer = StoresReducer()
    private val useDefaultStoreSelection = UseDefaultStoreSelectionReducer()

    /**
     * The four group checks come first, so any effect that is a ReceiveMethod, Map, Stores or
     * UseDefaultStoreSelectionEffect goes to its sub-reducer and never reaches the branches below.
     * SwitchChanged and LoadingData update cartChangeMode through ?.copy, so while cartChangeMode
     * is null they leave it null. Unmatched effects fall to else and return the same instance.
     */
    override fun invoke(effect: SelectOnMapEffect, state: SelectOnMapState): SelectOnMapState {
        return when (effect) {
            is SelectOnMapEffect.ReceiveMethod -> receiveMethodReducer.invoke(effect, state)
            is SelectOnMapEffect.Map -> mapReducer.invoke(effect, state)
            is SelectOnMapEffect.Stores -> storesReducer.invoke(effect, state)
            is UseDefaultStoreSelectionEffect -> useDefaultStoreSelection.invoke(effect, state)

            is SelectOnMapEffect.Navigate.Auth,
            SelectOnMapEffect.Navigate.SearchStore,
            is SelectOnMapEffect.Navigate.ClarifyAddress ->
                state.copy(
                    confirmingAddress = false,
                )
            is SelectOnMapEffect.Navigate.SearchAddress ->
                state.copy(
                    searchSuggestedFlowStarted = true
                )
            is SelectOnMapEffect.Initialized.AuthorizedStatus ->
                state.copy(
                    isAuthorized = effect.isAuthorized
                )
            is SelectOnMapEffect.Initialized.SavedAddresses ->
                state.copy(
                    hasSavedAddress = effect.hasSavedAddresses
                )
            is SelectOnMapEffect.Initialized.HasConfirmAddresses ->
                state.copy(
                    hasConfirmAddress = effect.hasConfirmAddress,
                )
            is SelectOnMapEffect.Initialized.UserDeleteStatus ->
                state.copy(
                    userStatusDelete = effect.isDeleted,
                )
            is SelectOnMapEffect.LocationDialogShown ->
                state.copy(
                    isLocationDialogShown = effect.isShown
                )
            is SelectOnMapEffect.LocationPermissionGranted ->
                state.copy(
                    isLocationPermissionGranted = effect.isGranted,
                )
            is SelectOnMapEffect.LocationSettingsEnabled ->
                state.copy(
                    isLocationSettingsEnabled = effect.isEnabled,
                )
            // Returns the same state instance. The location-settings flag changes only through
            // LocationSettingsEnabled or a STOPPED lifecycle event.
            SelectOnMapEffect.CheckLocationSettingsEnabled -> state
            SelectOnMapEffect.NavigateToAppSettingsDialog.Dismiss ->
                state.copy(
                    isNavigateToAppSettingsDialogShown = false,
                )
            SelectOnMapEffect.NavigateToAppSettingsDialog.Show ->
                state.copy(
                    isNavigateToAppSettingsDialogShown = true,
                )
            // Begins the address lookup: addressState becomes Loading and startGetAddress is
            // raised. GetAddress.Started later lowers startGetAddress and raises
            // searchAddressRequestRunning, which CheckHouseNumber and Error lower again.
            SelectOnMapEffect.GetAddress.Start ->
                state.copy(
                    addressState = AddressState.Loading,
                    startGetAddress = true,
                )
            // Skip changes nothing, so addressState keeps whatever it held before, for example an
            // earlier Success.
            SelectOnMapEffect.GetAddress.Skip -> state
            // TooFar replaces only addressState; startGetAddress and searchAddressRequestRunning
            // keep their current values.
            SelectOnMapEffect.GetAddress.TooFar ->
                state.copy(
                    addressState = AddressState.TooFar
                )
            is SelectOnMapEffect.GetAddress.Started ->
                state.copy(
                    startGetAddress = false,
                    searchAddressRequestRunning = true,
                )
            is SelectOnMapEffect.GetAddress.CheckHouseNumber ->
                state.copy(
                    searchAddressRequestRunning = false,
                )
            is SelectOnMapEffect.GetAddress.Success ->
                state.copy(
                    addressState = AddressState.Success(effect.address),
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                    receiveMethodFlowStatus = ReceiveMethodFlowStatus.NotStarted,
                )
            is SelectOnMapEffect.GetAddress.Error ->
                state.copy(
                    addressState = AddressState.Error,
                    searchAddressRequestRunning = false,
                )
            is SelectOnMapEffect.OnLifecycleChanged -> handleLifecycleChanged(state, effect)
            is SelectOnMapEffect.ConfirmAddress.Error ->
                state.copy(
                    confirmingAddress = false,
                )
            // Start raises confirmingAddress. Error, Success, SpecifyReceiveMethod and the Auth,
            // SearchStore and ClarifyAddress navigations all lower it, so it stays true only until
            // one of those arrives.
            SelectOnMapEffect.ConfirmAddress.Start ->
                state.copy(
                    confirmingAddress = true,
                )
            is SelectOnMapEffect.ConfirmAddress.AddRequestHasBeenSent ->
                state.copy(
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.AddAddressRequestHasBeenSent(effect.savedAddressesId)
                )
            // Success also resets confirmAddressFlowStatus to NotStarted, which drops any
            // saved-addresses id stored by AddRequestHasBeenSent.
            SelectOnMapEffect.ConfirmAddress.Success ->
                state.copy(
                    confirmingAddress = false,
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                )
            is SelectOnMapEffect.ConfirmAddress.SpecifyReceiveMethod -> {
                // Reads the current zone id from the zones, reapplies it with selectZone and
                // stores the same id as selectedReceiveMethodId, so the two fields agree. The
                // sheet then switches to ZONES, and the confirmed userAddress becomes a Success
                // address state.
                val selectZoneIdAfterMapLoaded = state.receiveMethodZones.selectedZoneId()
                state.copy(
                    selectedReceiveMethodId = selectZoneIdAfterMapLoaded,
                    receiveMethodZones = state.receiveMethodZones.selectZone(selectZoneIdAfterMapLoaded),
                    bottomSheetDataSet = BottomSheetDataSet.ZONES,
                    confirmingAddress = false,
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                    addressState = AddressState.Success(effect.userAddress)
                )
            }
            is SelectOnMapEffect.BottomSheetStateChanged -> state.copy(
                bottomSheetDataSet = if (!effect.isExpanded && state.bottomSheetDataSet == BottomSheetDataSet.ZONES) {
                    // Collapsing the sheet while it shows zones falls back to the address sheet:
                    // isExpanded=false with ZONES gives ADDRESS.
                    BottomSheetDataSet.ADDRESS
                } else {
                    // Every other case keeps the current set. Expanding with ZONES stays ZONES,
                    // and collapsing while CART_CHANGE is shown stays CART_CHANGE.
                    state.bottomSheetDataSet
                }
            )
            is SelectOnMapEffect.GetAddress.AddressDefined ->
                state.copy(
                    addressState = AddressState.Success(effect.address),
                    confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                    receiveMethodFlowStatus = ReceiveMethodFlowStatus.NotStarted,
                )
            is SelectOnMapEffect.GetAddress.AddressFailed ->
                state.copy(
                    addressState = AddressState.Error,
                )
            is SelectOnMapEffect.GetAddress.DefineAddress ->
                state.copy(
                    addressState = AddressState.Loading,
                )
            is SelectOnMapEffect.BottomSheet.CartChange.Show ->
                state.copy(
                    bottomSheetDataSet = BottomSheetDataSet.CART_CHANGE,
                    cartChangeMode = CartChangeMode(
                        isLoading = false,
                        checked = false,
                        afterEffect = effect.afterEffect,
                        cancelNavigationEffect = effect.cancelNavigationEffect,
                        marketType = effect.marketType,
                        zoneType = effect.zoneType,
                    ),
                )
            is SelectOnMapEffect.BottomSheet.CartChange.SwitchChanged ->
                state.copy(
                    cartChangeMode = state.cartChangeMode?.copy(
                        checked = effect.checked,
                    )
                )
            is SelectOnMapEffect.BottomSheet.LoadingData ->
                state.copy(
                    cartChangeMode = state.cartChangeMode?.copy(
                        isLoading = true,
                    )
                )
            // Any other effect leaves the state unchanged
            else -> state
        }
    }

    /**
     * Always stores the new lifecycle state. Two flags are reset on specific lifecycle states and
     * carried over unchanged on all others.
     */
    private fun handleLifecycleChanged(
        state: SelectOnMapState,
        effect: SelectOnMapEffect.OnLifecycleChanged
    ) =
        state.copy(
            lifecycleState = effect.lifecycleState,
            isLocationSettingsEnabled = when (effect.lifecycleState) {
                // On STOPPED the location-settings flag becomes false instead of keeping its last
                // value, because the device settings can change while the screen is stopped. The
                // flag only takes a value again when a LocationSettingsEnabled effect sets it.
                LifecycleState.STOPPED -> false
                else -> state.isLocationSettingsEnabled
            },
            searchSuggestedFlowStarted = when (effect.lifecycleState) {
                // On RESUMED searchSuggestedFlowStarted is cleared. Navigate.SearchAddress set it
                // to true, so the flag lasts only until the screen resumes again. Every other
                // lifecycle state keeps the current value.
                LifecycleState.RESUMED -> false
                else -> state.searchSuggestedFlowStarted
            },
        )

    companion object {
        // Builds the first state before any effect arrives. Facts not yet known, such as
        // authorization, saved addresses, location permission and location settings, start as
        // null. That keeps them distinct from the false that the Initialized or Location effects
        // can set later. The address starts as Init and the sheet starts on ADDRESS.
        fun initialState(
            args: StoresMapArguments,
            source: SelectOnMapShownSource,
            expAuthButtonInBottomSheet: Boolean,
            useOnlineReceiveFlow: Boolean,
            useSimplifiedMapStoreFilters: Boolean
        ): SelectOnMapState {
            val backNavigationScreenKey = args.backNavigationScreenKey
            // Tab and navigation fields are copied from args. With useSimplifiedMapStoreFilters
            // true, selectedFilters starts as listOf("filter_all"); otherwise it starts empty.
            // searchStockState exists only when args.searchStockData is non-null. In that case it
            // starts with status Success, the false flag, and the given store, goods id and stock
            // values, while the stores list itself starts in Loading. Default-store use starts
            // inactive, with its fetch result NOT_INIT.
            return SelectOnMapState(
                lifecycleState = LifecycleState.NOT_CREATED,
                cameraState = SelectOnMapCameraState.IDLE,
                isAuthorized = null,
                hasSavedAddress = null,
                lastCameraTarget = null,
                initCameraTarget = null,
                expectedCameraTarget = null,
                isLocationDialogShown = false,
                isLocationPermissionGranted = null,
                isLocationSettingsEnabled = null,
                isNavigateToAppSettingsDialogShown = false,
                currentUserLocation = null,
                userActualLocation = null,
                lastIdleVisibleRect = null,
                addressState = AddressState.Init,
                startGetAddress = false,
                selectedReceiveMethodId = null,
                receiveMethodZones = null,
                startSetZone = false,
                bottomSheetDataSet = BottomSheetDataSet.ADDRESS,
                canDeliverToAddress = null,
                loadingReceiveMethods = false,
                confirmingAddress = false,
                confirmAddressFlowStatus = ConfirmAddressFlowStatus.NotStarted,
                receiveMethodFlowStatus = ReceiveMethodFlowStatus.NotStarted,
                searchSuggestedFlowStarted = false,
                deliveryZones = emptyList(),
                mapPositionBeforeStop = null,
                forceSwitch = args.forceSwitchToTab,
                isStoresTabSelected = args.isStoresTabSelected,
                isActionTypeEnabled = args.isActionTypeEnabled,

                storesState = StoresState(
                    cities = listOf(),
                    stores = listOf(),
                    storesLegend = listOf(),
                    selectedStore = null,
                    selectedFilters = if (useSimplifiedMapStoreFilters) listOf("filter_all") else listOf(),
                    needInitialAnimation = true,
                    status = StoresState.Status.Loading,
                    searchStockState = args.searchStockData?.let { data ->
                        StoresState.SearchStockState(
                            data.store,
                            false,
                            data.goodsId,
                            data.isWeightGoods,
                            StoresState.Status.Success,
                            data.initialGoodsStock,
                            data.needToHideStock
                        )
                    }
                ),

                useDefaultStore = UseDefaultStoreState(
                    isActivated = false,
                    storesFetchResult = UseDefaultStoreState.FetchResult.NOT_INIT,
                    isFeatureConsumed = false
                ),

                backNavigationScreenKey = backNavigationScreenKey,
                userStatusDelete = false,
                isAuthButtonInBottomSheet = expAuthButtonInBottomSheet,

                useOnlineReceiveFlow = useOnlineReceiveFlow,

                useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters,

                preselectedTab = args.preselectedTab,
            )
        }
    }
}
