package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.Store
import com.torletor.platform.main.home.mvi.isDeliveryMissionType
import com.torletor.platform.main.home.mvi.states.ReceiveMethodsState
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@OptIn(ExperimentalCoroutinesApi::class)
internal class ChoiceActionForMissionNewMiddleware(
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val startPageRepository: StartPageRepository,
    private val cartCache: CartCache,
    private val notificationBasketRepository: NotificationBasketRepository,
    private val logger: LentaLogger
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<Any>,
        state: Flow<HomeState>
    ): Flow<Any> {
        return actions.filterIsInstance<DeliveryMissionEffect.ActionToChangeMission>()
            // Drop actions that select the receive method that is already active
            .filterNot { action ->
                val receiveMethodsStateInFilter = state.first().receiveMethodsState
                // Example: with current type "delivery", a selected type that
                // isDeliveryMissionType counts for allZones is dropped, even if its name differs
                // from "delivery".
                action.selectedType == receiveMethodsStateInFilter.deliveryType.name ||
                    (
                        receiveMethodsStateInFilter.deliveryType.name == "delivery" &&
                            action.selectedType.isDeliveryMissionType(receiveMethodsStateInFilter.allZones)
                        )
            }
            .filter {
                // Evaluated per action, so a start-page config that does not support the start
                // page drops every request.
                brandConfigProvider.startPage().supportsStartPage
            }.flatMapLatest { action ->
                flow {
                    try {
                        val stateData = state.first()
                        val receiveMethodsState = stateData.receiveMethodsState
                        val oldDeliveryType: String = receiveMethodsState.deliveryType.name
                        // newSelected either returns a value or throws, so a missing pickup store
                        // lands in the Throwable catch before any effect is emitted.
                        val newMission: MissionType = newSelected(receiveMethodsState, action.selectedType)!!

                        val isSelectedPickupOrShop =
                            action.selectedType == "pickup" || action.selectedType == "shop"
                        // && binds tighter than ||. Selecting "delivery" always hides the warning.
                        // Selecting "pickup" or "shop" hides it only when the auto-detection
                        // toggle is on and the warning is currently shown.
                        if (!isSelectedPickupOrShop ||
                            togglesRepository.expAutoDetectionStoreForNewUser() &&
                            receiveMethodsState.isShowStoreAddressWarning
                        ) {
                            emit(OnBoardingEffect.StoreAddressWarning.Hide)
                        }
                        val isModeShopV2Enabled = togglesRepository.expModeShopV2().isEnabled
                        // True only for a direct pickup-to-shop or shop-to-pickup switch while
                        // shop mode V2 is off; this flag then suppresses ChangeMissionType and
                        // marks the selection with false.
                        val isPickupStoreOrShop = (
                            oldDeliveryType == "pickup" &&
                                newMission.type == "shop" ||
                                oldDeliveryType == "shop" &&
                                newMission.type == "pickup"
                            ) && !isModeShopV2Enabled

                        // Runs before the order-updating check, so the preview state is cleared
                        // even when the change is refused.
                        actionPreviewUTMRepository.clearStateShowActionPreview()
                        // A refused change may already have emitted the warning Hide above;
                        // nothing after this point is emitted.
                        if (stateData.ordersState.isOrderUpdating) {
                            emit(NavigationEffect.ReceiveMethods.ShowCanNotChange)
                            return@flow
                        }

                        if (!action.skipCartChangeCheck) {
                            val isChangingPickupState =
                                (oldDeliveryType == "pickup" && newMission.type == "shop") ||
                                    (oldDeliveryType == "shop" && newMission.type == "pickup")
                            // A missing cache or cart counts as zero positions, so no prompt is
                            // shown.
                            val isCartPositionsGreaterThenZero =
                                (cartCache.data?.cart?.positionsCount ?: 0) > 0

                            // Shown only with V2 on, a pickup/shop switch, a non-empty cart and
                            // the basket notification not showing; the run then stops without
                            // marking the new selection.
                            if (isModeShopV2Enabled && isChangingPickupState && isCartPositionsGreaterThenZero &&
                                notificationBasketRepository.isShowNotificationBasket().not()
                            ) {
                                emit(
                                    BottomSheetEffect.CartChange.Show(
                                        newMission.type,
                                        MarketType.getType(stateData.receiveMethodsState.selectedPickupStore?.marketType)
                                    )
                                )
                                return@flow
                            }
                        }

                        // Without V2, switching to "shop" emits Pressed and, when coming from
                        // "pickup", also Success; with V2 only Pressed is emitted.
                        if (isModeShopV2Enabled.not()) {
                            setIsIAmInShopButtonVisible(newMission, oldDeliveryType)
                            if (newMission.type == "shop") {
                                emit(AnalyticsEffect.StoreMode.Pressed)
                                if (oldDeliveryType == "pickup") {
                                    emit(AnalyticsEffect.StoreMode.Success)
                                }
                            }
                        } else if (newMission.type == "shop") {
                            emit(AnalyticsEffect.StoreMode.Pressed)
                        }

                        emit(
                            DeliveryMissionEffect.MarkSelected(
                                newMission.type,
                                receiveMethodsState.isPickupFunctionalAvailable,
                                isPickupStoreOrShop.not()
                            )
                        )

                        if (isPickupStoreOrShop.not()) {
                            emit(DeliveryMissionEffect.ChangeMissionType(newMission))
                        }
                        emit(AnalyticsEffect.ReceiveMethods.SelectMission(newMission))

                        val isInternalServiceToggleOn =
                            togglesRepository.expMainPageNewModeShopV2()
                        // Because isPickupStoreOrShop requires V2 off, the two sides never hold
                        // together: reload fires with V2 on, or with V2 off on a pickup/shop
                        // switch when the internal toggle is on.
                        if ((isInternalServiceToggleOn && isPickupStoreOrShop) || isModeShopV2Enabled) {
                            emit(ContentReloadTriggerEffect.ReceiveMethodChanged())
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that flatMapLatest can cancel this inner flow when a newer
                        // action arrives, instead of logging the cancellation as an error.
                        throw e
                    } catch (e: Throwable) {
                        // Any other failure is logged and ends this action's flow. Effects emitted
                        // before the failure remain.
                        logger.logError(e)
                    }
                }
            }
    }

    /**
     * Any switch to "shop" records the button click; only a shop-to-pickup switch clears it; other
     * switches leave it unchanged.
     */
    private suspend fun setIsIAmInShopButtonVisible(newMission: MissionType, oldDeliveryType: String) {
        if (newMission.type == "shop") {
            startPageRepository.clickedIAmInShopButton()
        } else if (oldDeliveryType == "shop" && newMission.type == "pickup") {
            startPageRepository.clearStateIAmInShopButton()
        }
    }

}

/**
 * Every when branch builds the same MissionType from the given type and store, so the result
 * depends only on whether a pickup store is selected.
 */
private fun newSelected(state: ReceiveMethodsState, missionType: String): MissionType? {
    val store = state.selectedPickupStore?.let {
        Store(
            storeId = it.id,
            storeAlias = it.alias
        )
    }
    return if (store != null) {
        when {
            missionType.isDeliveryMissionType(state.allZones) -> MissionType(type = missionType, store = store)
            missionType == "pickup" -> MissionType(type = missionType, store = store)
            missionType == "shop" -> MissionType(type = missionType, store = store)
            else -> MissionType(type = missionType, store = store)
        }
    } else {
        // error throws IllegalStateException, which the caller's Throwable catch logs.
        error("Active store is empty")
    }
}
