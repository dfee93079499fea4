/*
 * Confirms the store picked on the map. It first fires the given analytics callback. If a store is
 * selected, it saves that store with a delivery type resolved from the source, the store's pickup
 * flag, the cached mode, the UTM delivery mode and a toggle, then reports success analytics.
 * StoreAddressChanged is emitted only when the middleware judges the store changed. Success and
 * the main-dispatcher navigation follow in every case where a store is selected.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.ConfirmAddress
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ConfirmAddress>.confirmSelectStore(
    analytics: () -> Unit,
    state: SelectOnMapState,
    middleware: ConfirmUserAddressMiddleware
) {
    // Runs before the null check, so the callback fires even when no store is selected.
    analytics.invoke()
    // With no selected store the block is skipped and nothing is emitted.
    state.storesState.selectedStore
        ?.let { selectedStore ->
            val previousStoreId = middleware.addressesService.cachedDeliveryModeData?.storeId

            // previousStoreId is read before addNewStore, so shouldShowStoreAddressChanged
            // compares against the store held before this confirmation.
            try {
                middleware.selectOnMapDataSource.addNewStore(
                    newStore = selectedStore,
                    deliveryType = resolveConfirmStoreDeliveryType(
                        source = middleware.source,
                        storePickupEnable = selectedStore.pickupEnable,
                        currentDeliveryType = middleware.addressesService.cachedDeliveryModeData?.type,
                        utmDeliveryMode = middleware.actionPreviewUTMRepository.utmData.value?.get("DELIVERY_MODE".lowercase()),
                        expModeShopV2Enabled = middleware.togglesRepository.expModeShopV2().isEnabled
                    )
                )

                middleware.receiveMethodAnalytics.confirmStoreSuccess(
                    storeId = selectedStore.id,
                    pickup = selectedStore.pickupEnable,
                    storeFilter = state.storesState.selectedFilters,
                    marketType = selectedStore.type
                )

                if (middleware.source == SelectOnMapShownSource.START_PAGE_SHOP) {
                    middleware.receiveMethodAnalytics.storeModeSuccessFromStartPage()
                }

                if (middleware.shouldShowStoreAddressChanged(selectedStore, previousStoreId)) {
                    emit(ConfirmAddress.StoreAddressChanged)
                }
            } catch (e: Throwable) {
                // A failure skips the rest of the success analytics and the change check, and is
                // only logged.
                middleware.logger.logError(e, owningTeam = ErrorOwningTeam.GR)
            } finally {
                // Success is emitted and the main-thread step runs even when confirming failed
                emit(ConfirmAddress.Success)

                withContext(middleware.dispatchers.main) {
                    middleware.confirmSelectStoreNavigation(selectedStore, state)
                }
            }
        }
}
