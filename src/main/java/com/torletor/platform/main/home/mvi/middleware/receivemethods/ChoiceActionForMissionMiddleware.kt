/*
 * Decides what the home screen does when the user asks to switch delivery mission, turning each
 * request into navigation, bottom-sheet, dialog, selection and analytics effects. Requests are
 * first dropped when they match the mission already in state or when the brand supports a start
 * page. Each surviving request reads one state snapshot, resolves the target tab through
 * newSelected, and then runs a chain of guards; the first guard that matches emits one effect and
 * stops. A request that passes every guard emits mark, change and analytics effects in that order.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.ReceiveMethodsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.torletor.kmp.receivemethod.data.Store

/**
 * Acts as a middleware function: it takes the stream of all actions plus the state stream and
 * returns a stream of new effects.
 */
internal class ChoiceActionForMissionMiddleware(
    private val brandConfigProvider: BrandConfigProvider,
    private val logger: LentaLogger
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<HomeState>
    ): Flow<Any> {
        // Requests go through two filters and then flatMapLatest, so a newer request cancels the
        // unfinished effect flow of the previous one.
        return actions
            .filterIsInstance<DeliveryMissionEffect.ActionToChangeMission>()
            .filter { action ->
                //сравниваем с полученой миссией
                val receiveMethodsState = states.first().receiveMethodsState
                val currentState = states.first()
                // Derives the current mission for comparison, for example "pickup" when pickup is
                // available and the delivery type is pickup or shop. With pickup available and a
                // delivery type, it uses the selected zone's type, or "delivery" if no zone is
                // selected. With pickup unavailable it gives "", so any non-empty selected type
                // passes.
                val values: String = when {
                    //пикап включен - получаем из шторки миссий
                    receiveMethodsState.isPickupFunctionalAvailable
                            && receiveMethodsState.deliveryType.isPickupOrShop() -> "pickup"

                    //пикап включен - получаем выбранную зону
                    receiveMethodsState.isPickupFunctionalAvailable
                            && !receiveMethodsState.deliveryType.isPickupOrShop() ->
                        currentState.receiveMethodsState.allZones?.firstOrNull { it.isSelected }?.type ?: "delivery"

                    //пикап выключен
                    else -> ""
                }
                // Only requests that differ from the current mission survive, so choosing the
                // current mission again does nothing.
                action.selectedType != values
            }
            .filter { !brandConfigProvider.startPage().supportsStartPage }
            .flatMapLatest { action ->
                flow {
                    // Any failure, including the error thrown in newSelected, is logged and ends
                    // this request without emitting anything.
                    try {
                        val state = states.first()
                        // When pickup is available, the target tab is looked up in the
                        // bottom-sheet missions state, otherwise in the main receive-methods
                        // state.
                        val receiveMethodState: ReceiveMethodsState =
                            when {
                                //шторка активна - получаем данные из шторки
                                state.receiveMethodsState.isPickupFunctionalAvailable ->
                                    state.bottomSheetDeliveryMissionsState
                                else -> state.receiveMethodsState
                            }

                        // Resolved before the guards, so a resolution error cancels every later
                        // effect.
                        val isAvailable = newSelected(
                            receiveMethodState,
                            action.selectedType,
                            state.receiveMethodsState,
                            state
                        )

                        //проверка на выбор адреса
                        if (action.selectedType == "delivery" &&
                            state.receiveMethodsState.selectedUserAddress == null &&
                            brandConfigProvider.home().isTwoTabsForMission
                        ) {
                            // Delivery requested without a saved user address in two-tab mode: the
                            // map screen opens instead of changing the mission.
                            emit(
                                value = NavigationEffect.ReceiveMethods.OpenSelectAddressOnMap(
                                    false,
                                    1
                                )
                            )
                            // Each guard returns from the flow, so at most one guard effect is
                            // emitted per request and the selection effects are skipped.
                            return@flow
                        }

                        //скрываем миссии если доступен пикап и одна из зон фастов выбрана
                        //показываем выбор миссий
                        val isMissionsHidden =
                            (state.receiveMethodsState.isPickupFunctionalAvailable
                                    || state.receiveMethodsState.deliveryType.isPickupOrShop()
                                    ) && state.receiveMethodsState.legacyMissionTabs?.fastTab != null
                                    && action.selectedType == "delivery"

                        // For example, with pickup available, a fast tab present and "delivery"
                        // requested, the missions-choice sheet opens so the user picks a zone.
                        if (isMissionsHidden) {
                            emit(value = BottomSheetEffect.MissionsChoice)
                            return@flow
                        }

                        //проверка на выбор магазина
                        if (action.selectedType == "pickup" &&
                            state.receiveMethodsState.selectedPickupStore?.pickupEnable != true &&
                            brandConfigProvider.home().isTwoTabsForMission
                        ) {
                            // Pickup requested in two-tab mode while the selected store is missing
                            // or has pickup disabled opens the map in store mode.
                            emit(NavigationEffect.ReceiveMethods.OpenSelectAddressOnMap(true, 1))
                            return@flow
                        }

                        //если доставка не активна - выводим диалог
                        if (!isAvailable.isActive) {
                            // Inactive tabs show a dialog using the title and text taken from the
                            // resolved tab.
                            emit(
                                DeliveryMissionEffect.CanNotBeSelected(
                                    infoTitle = isAvailable.infoTitle,
                                    infoText = isAvailable.infoText
                                )
                            )
                            return@flow
                        }

                        //если заказы в обработке
                        if (state.ordersState.isOrderUpdating) {
                            // A mission change is refused while orders are updating.
                            emit(value = NavigationEffect.ReceiveMethods.ShowCanNotChange)
                            return@flow
                        }

                        // Marks the tab selected first, with loading enabled, then requests the
                        // actual change, then reports analytics.
                        emit(
                            value = DeliveryMissionEffect.MarkSelected(
                                selectedType = isAvailable.type,
                                pickupEnabled = state.receiveMethodsState.isPickupFunctionalAvailable,
                                isLoadingAfterMark = true
                            )
                        )
                        emit(value = DeliveryMissionEffect.ChangeMissionType(newSelectedTab = isAvailable))
                        //аналитика
                        emit(
                            value = AnalyticsEffect.ReceiveMethods.SelectMission(
                                newZoneTab = isAvailable
                            )
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so that flatMapLatest can cancel this flow when a newer request
                        // arrives.
                        throw e
                    } catch (e: Throwable) {
                        logger.logError(e)
                    }
                }
            }
    }
}

/**
 * Maps a requested type to a MissionType by checking pickup first, then the fast tab, then the
 * common tab. A tab matches when its type equals the request, or when "delivery" is requested and
 * that tab is selected. Other non-delivery types fall back to a zone type, and an unmatched
 * "delivery" gives a default MissionType.
 */
@Suppress("NestedBlockDepth")
private fun newSelected(
    state: ReceiveMethodsState,
    missionType: String,
    pickupState: ReceiveMethodsState,
    homeState: HomeState
): MissionType {

    // These tabs come from the state chosen by the caller, which may be the bottom-sheet state
    // rather than pickupState.
    val fastTab = state.legacyMissionTabs?.fastTab
    val commonTab = state.legacyMissionTabs?.commonTab

    val newTab: MissionType = when {
        // pickup is checked first, before the legacy delivery tabs
        pickupState.isPickupFunctionalAvailable &&
            missionType == "pickup" -> {
            // With no selected pickup store, storeId becomes 0 and storeAlias an empty string.
            MissionType(
                type = "pickup",
                store = Store(
                    storeId = pickupState.selectedPickupStore?.id ?: 0,
                    storeAlias = pickupState.selectedPickupStore?.alias ?: ""
                )
            )
        }
        // Checked before the common tab, so if both tabs are selected, "delivery" resolves to the
        // fast tab.
        fastTab != null && ((missionType == "delivery" && fastTab.isSelected) ||
            missionType == fastTab.type
            ) -> {
            MissionType(
                type = fastTab.type,
                store = fastTab.store,
                isActive = fastTab.isActive,
                infoTitle = fastTab.infoModalTitle,
                infoText = fastTab.infoModalText
            )
        }
        commonTab != null && ((missionType == "delivery" && commonTab.isSelected) ||
            missionType == commonTab.type
            ) -> {
            MissionType(
                type = commonTab.type,
                store = commonTab.store,
                isActive = commonTab.isActive,
                infoTitle = commonTab.infoModalTitle,
                infoText = commonTab.infoModalText
            )
        }
        // Uses the bottom sheet's selected zone type, or "common" if there is none, but takes the
        // store and flags from the fast tab. It is inactive when no fast tab exists.
        missionType != "delivery" -> {
            val zoneType = homeState.bottomSheetDeliveryMissionsState.legacyMissionTabs?.selectedZoneType
                ?: "common"

            MissionType(
                type = zoneType,
                store = fastTab?.store,
                isActive = fastTab?.isActive ?: false,
                infoTitle = fastTab?.infoModalTitle,
                infoText = fastTab?.infoModalText
            )
        }
        // Reached when "delivery" is requested but neither legacy tab is selected.
        missionType == "delivery" -> {
            MissionType()
        }
        else -> {
            error("Illegal tab index")
        }
    }
    return newTab
}
