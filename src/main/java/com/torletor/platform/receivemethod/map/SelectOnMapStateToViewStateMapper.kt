/*
 * Turns each SelectOnMapState snapshot into the SelectOnMapViewState that the map screen renders,
 * acting as a function object that is invoked once per state. invoke works out visibility flags,
 * the pin position, zone cards, colored delivery-zone polygons, tabs and the cart-change sheet. It
 * hands the stores part and the bottom-sheet part to two sub-mappers that are built once in the
 * constructor. Brand configuration decides whether the stores tab exists and whether branded
 * mission icons are used. forceSwitchToTab changes both the zone texts and the icon fallback
 * chain. Apart from its constructor dependencies, the mapper keeps nothing between calls.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.platform.application.type.brand.MissionIconStyle
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.substates.StoresState
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.toggle.TogglesRepository

/**
 * These indices must match the order of the tabs built in getTabsState, with delivery first and
 * stores second.
 */
private const val ADDRESS_TAB_INDEX = 0
private const val STORES_TAB_INDEX = 1

/**
 * Маппер состояния [SelectOnMapState] в состояние представления [SelectOnMapViewState].
 */
internal class SelectOnMapStateToViewStateMapper(
    context: Context,
    private val forceSwitchToTab: Boolean,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val storesMapArguments: StoresMapArguments,
    private val zonesShopsUiResolver: ZonesShopsUiResolver,
) : (SelectOnMapState) -> SelectOnMapViewState {

    /**
     * Built once per mapper and reused for every state. It receives only the stores sub-state and
     * two flags, not the whole state.
     */
    val storesViewStateMapper = StoresViewStateMapper(
        context = context,
        brandConfigProvider = brandConfigProvider,
        zonesShopsUiResolver = zonesShopsUiResolver
    )

    /**
     * Unlike the stores mapper, this one takes the whole state. Its dataSet result drives the
     * sheet visibility, the zones overlay flag and the bottom sheet state in invoke.
     */
    val bottomSheetViewStateMapper = BottomSheetViewStateMapper(
        context = context,
        storesMapArguments = storesMapArguments
    )

    override fun invoke(state: SelectOnMapState): SelectOnMapViewState {
        // Only IDLE counts as finished, so any other camera state hides the my-location button,
        // which reuses the sheet visibility computed below.
        val cameraMotionFinished = state.cameraState == SelectOnMapCameraState.IDLE
        val addressCellState = state.addressState.toAddressCellState()
        // Computed before the visibility checks because a ZONES data set both hides the sheet and
        // turns on the delivery-zone overlay.
        val bottomSheetState = bottomSheetViewStateMapper.invoke(state)
        // Any one of the four conditions shows the back button. isAuthorized is nullable, and an
        // unknown auth state counts as not authorized here.
        val showBackButton =
            (state.hasConfirmAddress && state.isAuthorized == true) ||
                state.storesState.searchStockState != null ||
                brandConfigProvider.startPage().supportsStartPage ||
                !state.backNavigationScreenKey.isNullOrEmpty()

        // On the stores tab the bottom sheet waits for the stores to load
        val shouldShowBottomSheet =
            cameraMotionFinished &&
                (!state.isStoresTabSelected || state.storesState.status != StoresState.Status.Loading) &&
                bottomSheetState.dataSet != BottomSheetDataSet.ZONES

        // The pin is raised only while the camera is MOVING. Every other camera state, IDLE
        // included, drops it.
        val pinState = if (state.cameraState == SelectOnMapCameraState.MOVING) {
            SelectOnMapPinState.UP
        } else {
            SelectOnMapPinState.DOWN
        }

        val changeModeData = state.cartChangeMode

        // When the state has no cart-change mode, the change-cart sheet state is null.
        val changeCartState = changeModeData?.let { mode ->
            val isOnlinePurchase = mode.checked
            val afterEffect = mode.afterEffect
            // Cancel effects are built in a fixed order. The first echoes the current switch
            // value, and the second is the mode's own cancel navigation effect.
            val effects = buildList {
                add(
                    SelectOnMapEffect.BottomSheet.CartChange.SwitchChanged(
                        checked = mode.checked
                    )
                )
                add(element = mode.cancelNavigationEffect)
            }
            val typedMarketId = mode.marketType
            val typedZoneId = mode.zoneType
            // The raw string ids go to the resolver, while the typed market and zone values pass
            // into the view state unchanged.
            val buttonText = cartChangeButtonText(
                marketId = mode.marketType?.value,
                zoneId = mode.zoneType?.serverValue
            )
            val loading = mode.isLoading
            ChangeCartBottomSheetViewState(
                isLoadingData = loading,
                checked = isOnlinePurchase,
                afterEffect = afterEffect,
                cancelEffects = effects,
                marketType = typedMarketId,
                zoneType = typedZoneId,
                buttonText = buttonText
            )
        }

        // For zone cards with forceSwitchToTab on, time becomes empty and description is replaced
        // by the zone time, so a zone with time "X" and description "Y" shows an empty time and
        // description "X". With the flag off, time is kept and a null description also falls back
        // to time. The auth button shows only when the user status is deleted and isAuthorized is
        // exactly false; null hides it. The stores tab counts as selected only if the brand config
        // shows that tab.
        return SelectOnMapViewState(
            mapPositionBeforeStop = state.mapPositionBeforeStop,
            isBackButtonVisible = showBackButton,
            isMyLocationButtonVisible = shouldShowBottomSheet,
            initCameraTarget = state.initCameraTarget,
            expectedCameraTarget = state.expectedCameraTarget,
            isNavigateToAppSettingsDialogShown = state.isNavigateToAppSettingsDialogShown,
            startGetAddress = state.startGetAddress,
            currentUserLocation = state.currentUserLocation,
            userActualPosition = state.userActualLocation,
            addressCellState = addressCellState,
            zoneStates = state.receiveMethodZones?.map { zone ->
                zone.receiveMethodZoneToDeliveryMission()
                    .copy(
                        title = zone.name,
                        time =
                        zone
                            .time
                            .takeIf { _ -> !forceSwitchToTab }
                            .orEmpty(),
                        description =
                        zone
                            .description
                            .takeIf { _ -> !forceSwitchToTab }
                            ?: zone.time,
                    )
            },
            startSetZone = state.startSetZone,
            confirmingAddress = state.confirmingAddress,
            bottomSheetState = bottomSheetState,
            deliveryZonesOverlayVisible = bottomSheetState.dataSet == BottomSheetDataSet.ZONES,
            deliveryZones = state.deliveryZones.mapDeliveryZonesToColorful(),
            isStoresTabSelected = brandConfigProvider.receiveMethod().showStoresTabInMap && state.isStoresTabSelected,
            storesState = storesViewStateMapper(
                state = state.storesState,
                useOnlineReceiveFlow = state.useOnlineReceiveFlow,
                useSimplifiedMapStoreFilters = state.useSimplifiedMapStoreFilters
            ),
            addressAttachedStore = state.storesState.addressAttachedStore,
            isMapLoaded = state.isMapLoaded,
            myLocationPressed = state.myLocationPressed,
            isAuthButtonVisible = state.userStatusDelete && state.isAuthorized == false,
            userStatusDelete = state.userStatusDelete,
            pinState = pinState,
            isAuthButtonInBottomSheet = state.isAuthButtonInBottomSheet,
            tabsState = getTabsState(),
            useOnlineReceiveFlow = state.useOnlineReceiveFlow,
            isActionTypeEnabled = state.isActionTypeEnabled,
            preselectedTab = state.preselectedTab,
            isStoresFeatureEnabled = state.isStoresFeatureEnabled,
            isUserGps = state.isUserGps,
            forceSwitchToTab = forceSwitchToTab,
            isDataSuggestionsEnabled = false,
            changeCartBottomSheetViewState = changeCartState
        )
    }

    /**
     * The market id wins over the zone id. If a market id is present, the zone is ignored even
     * when the shop lookup gives null. With neither id, the text is null.
     */
    private fun cartChangeButtonText(
        marketId: String?,
        zoneId: String?
    ) = if (marketId != null) {
        zonesShopsUiResolver.resolveShop(marketId)?.buttonText
    } else {
        zoneId?.let { zone ->
            zonesShopsUiResolver.resolveZone(zone)?.buttonText
        }
    }


    /**
     * Only zones with both a fill color and a stroke color pass the filter, which is what lets
     * requireNotNull succeed for those two fields. Zones missing either color are dropped rather
     * than drawn with defaults.
     */
    private fun List<DeliveryZone>.mapDeliveryZonesToColorful() =
        filter { zone ->
            zone.color != null &&
                    zone.strokeColor != null
        }.map { zone ->
            ColorfulDeliveryZone(
                id = zone.id,
                color = requireNotNull(zone.color) { "Filtered out nulls" },
                fillAlpha = zone.fillAlpha!!,
                strokeAlpha = zone.strokeAlpha!!,
                strokeColor = requireNotNull(zone.strokeColor) { "Filtered out nulls" },
                areaName = zone.areaName,
                points = zone.points,
            )
        }

    /**
     * Icon priority starts with the zone's remote icon. Without one, the start-page icon set is
     * used when forceSwitchToTab is on, and the regular set otherwise. The other fields are copied
     * straight from the zone.
     */
    private fun ReceiveMethodZone.receiveMethodZoneToDeliveryMission(): SelectOnMapViewState.DeliveryMission =
        SelectOnMapViewState.DeliveryMission(
            id = id,
            icon = icon?.let(SelectOnMapViewState.DeliveryMission.Icon::Remote)
                ?: getIconStartPage().takeIf { _ -> forceSwitchToTab }
                ?: getIcon(),
            title = name,
            time = time,
            description = description,
            selected = isSelected,
            isActive = isActive,
            type = type
        )

    /**
     * In the start-page icons the first matching branch wins. Every inactive zone, whatever its
     * type, falls through to the hyper icon, branded or default. An active fast zone takes the
     * express icon only with the branded style and gets a fixed drawable otherwise.
     */
    private fun ReceiveMethodZone.getIconStartPage() =
        SelectOnMapViewState.DeliveryMission.Icon.Local(
            when {
                isActive && type == "smy" -> missionFamilyIcon()
                isActive && type == "fast" && usesBrandedMissionIcons() -> missionExpressIcon()
                isActive && type == "fast" -> com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_lenta_super_32
                isActive && type == "eco" -> com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_lentaeconom_24
                isActive && type == "zoo" -> com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_zoo_24
                usesBrandedMissionIcons() -> missionHyperIcon()
                else -> com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_lenta_hyper_32
            }
        )

    /**
     * Regular icons pair the smy, fast and common types with an active and a blocked variant. A
     * blocked zoo zone gets its own icon. An active zoo zone, or any unlisted type whether active
     * or not, ends in the plain zoo icon.
     */
    private fun ReceiveMethodZone.getIcon() =
        SelectOnMapViewState.DeliveryMission.Icon.Local(
            when {
                !isActive && type == "smy" -> missionFamilyBlockedIcon()
                isActive && type == "smy" -> missionFamilyIcon()
                !isActive && type == "fast" -> missionExpressBlockedIcon()
                isActive && type == "fast" -> missionExpressIcon()
                !isActive && type == "common" -> missionHyperBlockedIcon()
                isActive && type == "common" -> missionHyperIcon()
                !isActive && type == "zoo" -> com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_zoo_24_blocked
                else -> com.icemobile.lenta.prod.R.drawable.lp_core_uikit_ic_zoo_24
            }
        )

    /**
     * The brand config is read on every call, so each icon helper below resolves the style again
     * instead of caching it.
     */
    private fun usesBrandedMissionIcons() =
        brandConfigProvider.receiveMethod().missionIconStyle == MissionIconStyle.BRANDED

    /**
     * Each helper below picks between the branded drawable and the default drawable for one
     * mission type and activity state.
     */
    private fun missionFamilyIcon() =
        if (usesBrandedMissionIcons()) com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_family_ulybka
        else com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_family

    private fun missionFamilyBlockedIcon() =
        if (usesBrandedMissionIcons()) com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_family_blocked_ulybka
        else com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_family_blocked

    private fun missionExpressIcon() =
        if (usesBrandedMissionIcons()) com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_express2_ulybka
        else com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_express2

    private fun missionExpressBlockedIcon() =
        if (usesBrandedMissionIcons()) com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_express2_blocked_ulybka
        else com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_express2_blocked

    private fun missionHyperIcon() =
        if (usesBrandedMissionIcons()) com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_truck2_ulybka
        else com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_truck2

    private fun missionHyperBlockedIcon() =
        if (usesBrandedMissionIcons()) com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_truck2_blocked_ulybka
        else com.icemobile.lenta.prod.R.drawable.lp_receive_method_ic_truck2_blocked

    /**
     * Returns two fixed tabs when the brand shows the stores tab and none otherwise. isShow comes
     * from whether the list is empty, so an empty tab bar is never shown.
     */
    private fun getTabsState(): SelectOnMapViewState.TabsState {
        val tabs = if (brandConfigProvider.receiveMethod().showStoresTabInMap) {
            listOf(
                SelectOnMapViewState.TabData(
                    icon = null,
                    text = com.icemobile.lenta.prod.R.string.lp_receive_method_delivery,
                    index = ADDRESS_TAB_INDEX
                ),
                SelectOnMapViewState.TabData(
                    icon = null,
                    text = com.icemobile.lenta.prod.R.string.lp_receive_method_stores,
                    index = STORES_TAB_INDEX
                )
            )
        } else {
            emptyList()
        }
        return SelectOnMapViewState.TabsState(
            tabs = tabs,
            isShow = tabs.isNotEmpty()
        )
    }
}
