/*
 * Builds the home screen's delivery-missions view state from the receive-methods part of
 * `HomeState`, with brand configuration deciding visibility, tab selection and icons. `invoke`
 * derives three groups of tabs. The mission tabs come from the legacy fast and common zones. The
 * pickup state has two fixed tabs: delivery, and pickup or store. The mission sheet has one tab
 * per zone in `allZones`. Icon choice repeats one type-to-drawable table several times, and each
 * branch asks `usesBrandedMissionIcons` for the branded or plain variant. The mapper keeps no
 * state of its own, so each call reads the current brand config again.
 */
package com.torletor.platform.main.home.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.MissionIconStyle
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.HomeViewState.DeliveryMissionTab
import com.torletor.platform.main.home.HomeViewState.DeliveryMissionsViewState
import com.torletor.platform.main.home.HomeViewState.PickupViewState
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Used as a plain function from `HomeState` to `DeliveryMissionsViewState`, so callers can invoke
 * an instance directly.
 */
internal class DefaultReceiveMethodsMapper(
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
) : (HomeState) -> HomeViewState.DeliveryMissionsViewState {

    override fun invoke(state: HomeState): HomeViewState.DeliveryMissionsViewState {
        // `home()` is read once here for most flags, but the final `isTwoTabsTemplate` calls
        // `brandConfigProvider.home()` again.
        val homeConfig = brandConfigProvider.home()
        val receiveMethodsUiState = state.receiveMethodsState
        val deliveryType = receiveMethodsUiState.deliveryType
        val zones = receiveMethodsUiState.allZones
        val commonZone = receiveMethodsUiState.legacyMissionTabs?.commonTab
        val smyZone = receiveMethodsUiState.legacyMissionTabs?.fastTab

        val isLoadingVisible = receiveMethodsUiState.isLoading

        // `&&` binds tighter than `||`, so this is `isLoading || ((pickup available || active zone
        // with an address) && showDeliveryMissionsTabs)`. While loading, the block is visible even
        // if the brand hides delivery mission tabs. Example: not loading, pickup unavailable,
        // `fastTab` inactive, `commonTab` active, address set and tabs enabled gives true. With no
        // selected address it gives false.
        val isMissionsVisible = with(receiveMethodsUiState) {
            isLoading || (
                isPickupFunctionalAvailable ||
                    (
                        (smyZone != null || commonZone != null) &&
                            (smyZone?.isActive == true || commonZone?.isActive == true) &&
                            selectedUserAddress != null
                        )
                ) &&
                homeConfig.showDeliveryMissionsTabs
        }
        // True only when a fast tab exists and its type equals the legacy tabs'
        // `selectedZoneType`. A missing fast tab never counts as selected.
        val pureIsSmySelected =
            smyZone != null && smyZone.type == receiveMethodsUiState.legacyMissionTabs?.selectedZoneType

        // The two-tab mission layout needs both legacy zones present, whether or not they are
        // active.
        val isPureMissionTwoTabsVisible = commonZone != null && smyZone != null
        // The fast zone always gets index 0 and the common zone index 1. `filterNotNull` drops
        // absent zones, so the list can hold 0, 1 or 2 tabs, and a lone common tab keeps index 1.
        val missionTabs = listOf(
            missionTabOrNull(0, smyZone),
            missionTabOrNull(1, commonZone),
        ).filterNotNull().toImmutableList()

        // Defaults to 1 (the common tab) unless the brand forces the first tab or the fast zone is
        // the selected one.
        val selectedMissionIndex =
            when {
                homeConfig.alwaysSelectFirstDeliveryTab || pureIsSmySelected -> 0
                else -> 1
            }

        // Picks the first zone flagged as selected. With no zones or none flagged, the delivery
        // tab gets an empty description and the fallback icon.
        val selectedZone = zones?.find { it.isSelected }

        // A missing store counts as pickup disabled. It only affects the store tab's description.
        val isPickupActive = receiveMethodsUiState.selectedPickupStore?.pickupEnable == true

        // The selected zone's type decides the delivery tab icon; unknown types fall back to the template default.
        val selectedTabIcon =
            when (selectedZone?.type) {
                "common" -> {
                    if (usesBrandedMissionIcons()) {
                        R.drawable.lp_receive_method_ic_truck2_ulybka
                    } else {
                        R.drawable.lp_receive_method_ic_truck2
                    }
                }
                "smy" -> {
                    if (usesBrandedMissionIcons()) {
                        R.drawable.lp_receive_method_ic_family_ulybka
                    } else {
                        R.drawable.lp_receive_method_ic_family
                    }
                }
                "zoo" -> R.drawable.lp_core_uikit_ic_zoo_24
                "fast" -> {
                    if (usesBrandedMissionIcons()) {
                        R.drawable.lp_receive_method_ic_express2_ulybka
                    } else {
                        R.drawable.lp_receive_method_ic_express2
                    }
                }
                else -> {
                    // Fallback example: with `isTwoTabsForMission` true an unknown or missing type
                    // shows the truck icon. Otherwise it shows the express icon, in each case in
                    // branded or plain form.
                    if (homeConfig.isTwoTabsForMission) {
                        if (usesBrandedMissionIcons()) {
                            R.drawable.lp_receive_method_ic_truck2_ulybka
                        } else {
                            R.drawable.lp_receive_method_ic_truck2
                        }
                    } else {
                        if (usesBrandedMissionIcons()) {
                            R.drawable.lp_receive_method_ic_express2_ulybka
                        } else {
                            R.drawable.lp_receive_method_ic_express2
                        }
                    }
                }
            }

        // Two fixed tabs, delivery at index 0 and pickup or store at index 1. Exactly one is
        // selected, according to whether the delivery type is pickup or shop.
        val tabs =
            persistentListOf(
                DeliveryMissionTab(
                    index = 0,
                    icon = DeliveryMissionTab.Icon.Local(selectedTabIcon),
                    title = context.getString(R.string.lp_main_delivery_title),
                    description = selectedZone?.name ?: "",
                    isSelected = !deliveryType.isPickupOrShop(),
                    isActive = true,
                    type = "delivery",
                    time = "",
                ),
                if (homeConfig.isTwoTabsForMission) {
                    // In the two-tab template the second tab is a pickup tab with no description.
                    DeliveryMissionTab(
                        index = 1,
                        icon = if (usesBrandedMissionIcons()) {
                            DeliveryMissionTab.Icon.Local(R.drawable.lp_receive_method_ic_pickup_ulybka)
                        } else {
                            DeliveryMissionTab.Icon.Local(R.drawable.lp_receive_method_ic_pickup_without_brand)
                        },
                        title = context.getString(R.string.lp_receive_method_pickup),
                        description = "",
                        isSelected = deliveryType.isPickupOrShop(),
                        isActive = true,
                        type = "pickup",
                        time = "",
                    )
                } else {
                    // Otherwise the second tab is a store tab. Its description is filled only when
                    // the selected pickup store has pickup enabled.
                    DeliveryMissionTab(
                        index = 1,
                        icon =
                        if (usesBrandedMissionIcons()) {
                            DeliveryMissionTab.Icon.Local(R.drawable.lp_receive_method_ic_store_ulybka)
                        } else {
                            DeliveryMissionTab.Icon.Local(R.drawable.lp_receive_method_ic_store)
                        },
                        title = context.getString(R.string.lp_main_delivery_title_store),
                        description = if (isPickupActive) {
                            context.getString(R.string.lp_main_delivery_description_pickup)
                        } else {
                            ""
                        },
                        isSelected = deliveryType.isPickupOrShop(),
                        isActive = true,
                        type = "pickup",
                        time = "",
                    )
                },
            )
        // In `pickupState`, `selectedTabIndex` follows the same pickup-or-shop test as the tabs'
        // `isSelected`, so the index and the flags agree. Its `isTwoTabsTemplate` depends on a
        // fast tab being present, while the outer `isTwoTabsTemplate` comes from brand config, so
        // the two can differ. In the sheet tabs, selection is read from
        // `bottomSheetDeliveryMissionsState`, not `receiveMethodsState`, and defaults to "common"
        // when that state has no legacy tabs.
        return DeliveryMissionsViewState(
            isVisible = isMissionsVisible,
            isPureMissionTwoTabsVisible = isPureMissionTwoTabsVisible,
            tabs = missionTabs,
            selectedMissionIndex = selectedMissionIndex,
            pickupState =
            PickupViewState(
                isPickupFunctionalAvailable = receiveMethodsUiState.isPickupFunctionalAvailable,
                tabs = tabs,
                selectedTabIndex = if (deliveryType.isPickupOrShop()) 1 else 0,
                isTwoTabsTemplate = receiveMethodsUiState.legacyMissionTabs?.fastTab != null,
                selectedPickupStore = receiveMethodsUiState.selectedPickupStore,
                missionSheetTabs =
                receiveMethodsUiState.allZones.orEmpty().map { zone ->
                    DeliveryMissionTab(
                        index = 0,
                        icon = when (zone.type) {
                            "common" -> {
                                // The sheet uses the same type-to-icon table as `selectedTabIcon`,
                                // except that unknown types always fall back to the express icon,
                                // whatever the tab template.
                                if (usesBrandedMissionIcons()) {
                                    DeliveryMissionTab.Icon.Local(
                                        R.drawable.lp_receive_method_ic_truck2_ulybka,
                                    )
                                } else {
                                    DeliveryMissionTab.Icon.Local(
                                        R.drawable.lp_receive_method_ic_truck2,
                                    )
                                }
                            }
                            "smy" -> {
                                if (usesBrandedMissionIcons()) {
                                    DeliveryMissionTab.Icon.Local(R.drawable.lp_receive_method_ic_family_ulybka)
                                } else {
                                    DeliveryMissionTab.Icon.Local(R.drawable.lp_receive_method_ic_family)
                                }
                            }
                            "zoo" -> {
                                DeliveryMissionTab.Icon.Local(
                                    ic = R.drawable.lp_core_uikit_ic_zoo_24,
                                )
                            }
                            "fast" -> {
                                if (usesBrandedMissionIcons()) {
                                    DeliveryMissionTab.Icon.Local(
                                        R.drawable.lp_receive_method_ic_express2_ulybka,
                                    )
                                } else {
                                    DeliveryMissionTab.Icon.Local(
                                        R.drawable.lp_receive_method_ic_express2,
                                    )
                                }
                            }
                            else -> {
                                DeliveryMissionTab.Icon.Local(
                                    R.drawable.lp_receive_method_ic_express2_ulybka.takeIf {
                                        usesBrandedMissionIcons()
                                    } ?: R.drawable.lp_receive_method_ic_express2,
                                )
                            }
                        },
                        title = zone.name,
                        description = zone.description,
                        isSelected =
                        zone.type ==
                            (state.bottomSheetDeliveryMissionsState.legacyMissionTabs?.selectedZoneType ?: "common"),
                        isActive = zone.isActive,
                        type = zone.type,
                        time = zone.time,
                    )
                }.toPersistentList(),
            ),
            isLoading = isLoadingVisible,
            isTwoTabsTemplate = brandConfigProvider.home().isTwoTabsForMission,
        )
    }

    /**
     * Reads the receive-method config on every call, so each icon decision reflects the current
     * brand style.
     */
    private fun usesBrandedMissionIcons(): Boolean =
        brandConfigProvider.receiveMethod().missionIconStyle == MissionIconStyle.BRANDED

    companion object {
        /**
         * A null zone gives no tab. An active zone shows its remote icon, with an empty URL when
         * it has none. An inactive zone shows a local info icon instead. All other fields are
         * copied from the zone unchanged.
         */
        private fun missionTabOrNull(
            index: Int,
            zone: ReceiveMethodZone?,
        ): DeliveryMissionTab? =
            zone?.let {
                when (it.isActive) {
                    true -> {
                        DeliveryMissionTab(
                            index = index,
                            icon = DeliveryMissionTab.Icon.Remote(it.icon.orEmpty()),
                            title = it.name,
                            description = it.description,
                            isSelected = it.isSelected,
                            isActive = it.isActive,
                            type = it.type,
                            time = it.time,
                        )
                    }

                    false -> {
                        DeliveryMissionTab(
                            index = index,
                            icon =
                            DeliveryMissionTab.Icon.Local(
                                R.drawable.lp_core_uikit_ic_info_filled_24,
                            ),
                            title = it.name,
                            description = it.description,
                            isSelected = it.isSelected,
                            isActive = it.isActive,
                            type = it.type,
                            time = it.time,
                        )
                    }
                }
            }
    }
}
