/*
 * Builds the order status MVI store for one order, then forwards incoming effects to it and
 * exposes its state flow. The initial state is filled from the arguments, the feature flags and
 * two per-order caches. The caches are read once, when the model is built. The queued initial
 * effects fetch support, then either clear and add cart items or load the order, then run the
 * initial effect and finally load the no-product data. The plugins are passed in as middlewares
 * over the effect and state flows, and OrderStatusReducer produces each new state.
 */
package com.torletor.platform.orderstatus.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CourierEtaBannerShownCache
import com.torletor.platform.cart.QrSkeletonHintCache
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.reducer.OrderStatusReducer
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The model is its own coroutine scope, delegated to ModelCoroutineScopeMain built from the
 * dispatcher provider, and the store runs in that scope.
 */
class OrderStatusModel(
    plugins: Set<(Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect>>,
    dispatcherProvider: AppDispatchers,
    logger: LentaLogger,
    arguments: OrderStatusArguments,
    isSupportEnabled: Boolean,
    isWillBeSoonEnabled: Boolean,
    isEditingEnabled: Boolean,
    isOnboardingEnabled: Boolean,
    isCourierTrackEnabled: Boolean,
    courierEtaBannerShownCache: CourierEtaBannerShownCache,
    qrSkeletonHintCache: QrSkeletonHintCache,
    redesignVariant: OrderStatusRedesignVariant,
): Model<OrderStatusState, OrderStatusEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatcherProvider) {

    /**
     * with(arguments) lets orderId, needShowEditOrderBottomSheet, needShowAboutOrderPopUp,
     * cartItemClearAddOnStart and completePurchase be used unqualified. The store is created in a
     * property initializer, so later cache changes do not reach this initial state.
     */
    val store: Store<OrderStatusEffect, OrderStatusState> = with(arguments) {
        // This cache result seeds CourierTimeTrackState.isEtaBannerAlreadyShown for this order.
        val isEtaBannerAlreadyShown = courierEtaBannerShownCache.isAlreadyShown(orderId)
        val qrSkeletonHintShown = qrSkeletonHintCache.get(orderId)
        // Inside with(arguments), a bare `this` is the arguments object, so the scope has to be
        // qualified as this@OrderStatusModel. The exp fields take parameters with other names:
        // expEditingCnc takes isWillBeSoonEnabled, and expQrCode reuses isSupportEnabled. Trace
        // the mapping here rather than by name.
        Store(
            coroutineScope = this@OrderStatusModel,
            data = StoreData(
                middlewares = plugins,
                initialState = OrderStatusState(
                    orderId = orderId,
                    noProductState = OrderStatusState.NoProductState(),
                    commentState = OrderStatusState.CommentState(),
                    whereToAddEmailBottomSheetVisibilityState = BottomSheetVisibilityState(),
                    lifecycleState = LifecycleState.NOT_CREATED,
                    isInitialEffectFinished = false,
                    isCommunicationLoading = false,
                    isAddEmailBottomSheetVisible = false,
                    isTaxiCourier = false,
                    isDeliveryOrder = false,
                    needShowEditOrderBottomSheet = needShowEditOrderBottomSheet,
                    bottomSheetDataState = OrderStatusState.BottomSheetDataState.EDIT_ORDER,
                    typeOrder = OrderStatusState.TypeOrder.PICKUP,
                    onBoardingWillBeSoonState = OrderStatusState.OnBoardingWillBeSoonState(),
                    onBoardingQrCodeState = OrderStatusState.OnBoardingQrCodeState(),
                    willBeSoonState = OrderStatusState.WillBeSoonState(orderId),
                    cmsConstructorState = CmsConstructorScreenState(),
                    isEditingMode = false,
                    supportMethodViewState = SupportViewState(),
                    isSupportEnabled = isSupportEnabled,
                    qrCodeState = OrderStatusState.QrCodeOfOrder(),
                    onBoardingEditingState = OrderStatusState.OnBoardingEditingState(),
                    expEditingCnc = isWillBeSoonEnabled,
                    expEditingOnboardingCnc = isEditingEnabled,
                    expOnboardingEditingOrder = isOnboardingEnabled,
                    expWithoutADoorbellEnabled = isCourierTrackEnabled,
                    expQrCode = isSupportEnabled,
                    courierTimeTrackState = CourierTimeTrackState(
                        isEtaBannerAlreadyShown = isEtaBannerAlreadyShown
                    ),
                    needShowAboutOrderPopUp = needShowAboutOrderPopUp,
                    allowPushState = OrderStatusState.AllowPushState(),
                    qrSkeletonHint = qrSkeletonHintShown,
                    redesignVariant = redesignVariant,
                ),
                initialEffects = mutableListOf<OrderStatusEffect>(
                    OrderStatusEffect.Support.FetchState,
                    if (cartItemClearAddOnStart) {
                        // The second effect depends on cartItemClearAddOnStart. When it is true,
                        // the list is [Support.FetchState, CartItemClearAdd.Start, InitialEffect,
                        // NoProduct.Load], and LoadOrder.Start is not queued directly.
                        OrderStatusEffect.CartItemClearAdd.Start(
                            completePurchase = completePurchase
                        )
                    } else {
                        // When cartItemClearAddOnStart is false, the order load takes the second
                        // slot, with the same completePurchase value.
                        OrderStatusEffect.LoadOrder.Start(completePurchase)
                    },
                    OrderStatusEffect.InitialEffect,
                ).apply {
                    // NoProduct.Load is appended after the list is built, so it is always the
                    // fourth and last initial effect.
                    add(OrderStatusEffect.NoProduct.Load)
                },
                logger = logger,
                reducer = OrderStatusReducer(),
                dispatchers = dispatcherProvider,
            )
        )
    }

    /**
     * Effects are not handled here; each one goes straight to the store.
     */
    override fun effect(effect: OrderStatusEffect) {
        store.effect(effect)
    }

    /**
     * The getter reads store.stateFlow on every access.
     */
    override val stateFlow: StateFlow<OrderStatusState>
        get() = store.stateFlow
}
