/*
 * Builds and owns the orders history store. At construction it reads the brand config, the toggles
 * and its constructor flags once. From these it assembles an initial state in which lists are
 * empty and loading flags are false. It then hands that state to a Store running in the model's
 * own coroutine scope, together with the reducer, the middlewares and the startup effects. After
 * that the model only exposes the store's state flow and forwards incoming effects, because the
 * store itself is private and callers never reach it directly.
 */
package com.torletor.platform.orderhistory.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.CommentState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.DeliveryIntervalState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.EditOrderBottomSheetState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.EditOrderState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.EditableOrderDataState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.NoProductState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.OrderListState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.OrderOptionsBottomSheetState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.OrderUiOverlaysState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.OrdersItemState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.QrCodeBottomSheet
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.ReceiptsBottomSheetState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.RepeatOrderState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.SupportBottomSheet
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState.TabHistoryState
import com.torletor.platform.orderhistory.mvi.reducer.OrdersHistoryReducer
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.BottomSheetVisibilityState
import java.util.UUID

/**
 * Constructor values are used only while the store below is built. None of them is kept as a
 * field, so later changes in toggles or brand config do not reach a model that already exists.
 */
class OrdersHistoryModel(
    togglesRepository: TogglesRepository,
    tabsNeededEffects: Set<@JvmSuppressWildcards (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    tempOrdersHistoryTabsDataSource: OrderHistoryTabDataSource,
    brandConfigProvider: BrandConfigProvider,
    isRepeatOrderDeliveryTypeBottomSheetEnabled: Boolean,
    isTempCameraFeatureConfigActive: Boolean,
    isTempScanQrFeatureActive: Boolean
) : OrdersHistoryInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * This must be initialized before stateFlow, because Kotlin runs property initializers in
     * declaration order. Moving stateFlow above this line would read an uninitialized store during
     * construction. The run block has no receiver, so this still refers to the model, which is
     * what the Store gets as its scope.
     */
    private val store: Store<OrdersHistoryEffect, OrdersHistoryState> = run {
        // This one brand flag both decides whether the saved tab is restored and sets
        // isStoresFeatureEnabled in the state.
        val isOrdersHistoryTabsEnabled = brandConfigProvider.cart().supportsStoresFeatureInOrdersHistory
        // Both toggles are read once here and frozen into isOrderRateNew and isPurchaseRateNew for
        // the life of this store.
        val newOrderRate: Boolean = togglesRepository.newOrderRate()
        val newPurchaseRate: Boolean = togglesRepository.newPurchaseRate()
        // Loyalty support, order editing support and the active application type are copied into
        // the state as supportsExtendedOrdersHistory, supportsOrderEditing and appType.
        val isLoyaltyUDSEnabled = brandConfigProvider.cart().supportsLoyaltyPoints
        val isOrderEditingEnabled = brandConfigProvider.cart().supportsOrderEditing
        val applicationTypeInfo: ApplicationType = brandConfigProvider.activeApplicationType
        // These are the startup effects handed to the store as initialEffects: the authorization
        // check, the no-product load and the support state fetch. The array allows null entries
        // and filterNotNull drops them. With these three entries nothing is dropped, so the list
        // holds three effects.
        val effects = arrayOf<OrdersHistoryEffect?>(
            SessionEffect.CheckAuthorization,
            OrderEditingEffect.NoProduct.Load,
            OverlayEffect.Support.FetchState,
        ).filterNotNull()
        // The middlewares slot takes the set of functions that each map the effect flow and the
        // state flow to further effects. The initial state leaves isAuthorized,
        // hasActualSubscriptions and lastSelectedOrderId null and lifecycleState at NOT_CREATED.
        // It also draws a fresh random UUID for addressRequestCode, so each model instance gets
        // its own code.
        val data = StoreData(
            middlewares = tabsNeededEffects,
            initialState = OrdersHistoryState(
                lastSelectedOrderId = null,
                listState = OrderListState(
                    ordersItemsState = OrdersItemState(
                        isInitLoading = false,
                        isFirstPageLoading = false,
                        isNextPageLoading = false,
                        nextPageLoadingItemType = null,
                        items = emptyList(),
                        loadedItemsCount = 0,
                        isLastPage = false,
                        needScrollItemsToTop = false,
                        offlineItems = emptyList(),
                    ),
                    commonError = null,
                    isRepeatingInProgress = false,
                    isRateInProgress = false,
                    repeatOrderState = RepeatOrderState(repeatOrderId = null),
                    tabState = TabHistoryState(
                        selectedTab = if (isOrdersHistoryTabsEnabled) {
                            // With tabs enabled, the tab type comes from the data source;
                            // otherwise the tab is fixed at 0. For example, if the brand config
                            // disables the stores feature, selectedTab is 0 whatever the data
                            // source would return, and the data source is not called at all.
                            tempOrdersHistoryTabsDataSource.getOrderHistoryTabType()
                        } else {
                            0
                        }
                    ),
                    sentAnalyticsOrderForRateIds = emptySet(),
                    storesLegend = emptyList(),
                ),
                editState = EditOrderState(
                    editOrderBottomSheetState = EditOrderBottomSheetState(BottomSheetVisibilityState(), null),
                    isShowEditOrderDialog = false,
                    editableOrderDataState = EditableOrderDataState(emptyMap()),
                    commentState = CommentState(BottomSheetVisibilityState(), false),
                    noProductState = NoProductState(BottomSheetVisibilityState(), emptyList(), false),
                    deliveryIntervalState = DeliveryIntervalState(emptyMap()),
                    addresses = emptyList(),
                    addressRequestCode = UUID.randomUUID().toString(),
                    isShowPaymentsOnboarding = false,
                    isNeedToLockEditPayments = false,
                ),
                overlaysState = OrderUiOverlaysState(
                    orderOptionsBottomSheetState = OrderOptionsBottomSheetState(false, false),
                    receiptsBottomSheetState = ReceiptsBottomSheetState(false, null),
                    supportBottomSheet = SupportBottomSheet(false, SupportViewState()),
                    isShowHideOrderDialog = false,
                    isHideOrderInProgress = false,
                ),
                isLoadingPaymentType = false,
                isScreenLoading = false,
                isAuthorized = null,
                willBeSoon = false,
                isStoresFeatureEnabled = isOrdersHistoryTabsEnabled,
                expQrCode = isRepeatOrderDeliveryTypeBottomSheetEnabled,
                expEditingCnc = isTempCameraFeatureConfigActive,
                qrCodeState = QrCodeBottomSheet(BottomSheetVisibilityState(), null, false),
                lifecycleState = LifecycleState.NOT_CREATED,
                isOrderRateNew = newOrderRate,
                isPurchaseRateNew = newPurchaseRate,
                supportsExtendedOrdersHistory = isLoyaltyUDSEnabled,
                supportsOrderEditing = isOrderEditingEnabled,
                expWithoutADoorbellEnabled = isTempScanQrFeatureActive,
                appType = applicationTypeInfo,
                hasActualSubscriptions = null,
            ),
            initialEffects = effects,
            reducer = OrdersHistoryReducer(),
            dispatchers = dispatchers,
            logger = logger
        )
        // The Store receives the model itself as its coroutine scope, that is, the scope delegated
        // to ModelCoroutineScopeMain built from the same dispatchers that StoreData receives.
        Store(
            coroutineScope = this,
            data = data
        )
    }

    /**
     * Exposes the store's state flow as is, so readers see exactly the states the store publishes.
     */
    override val stateFlow: StateFlow<OrdersHistoryState> = store.stateFlow

    /**
     * Forwards each effect unchanged to the store. The model adds no filtering, mapping or
     * ordering of its own.
     */
    override fun effect(effect: OrdersHistoryEffect) = store.effect(effect)

}
