/*
 * Builds the orders-history interactor by taking one instance from each middleware provider,
 * putting them into a single set, and passing that set with several dependencies to
 * OrdersHistoryModel. Each call to get() asks every provider for an instance again, so whether
 * middleware objects are shared across interactors depends on how those providers are bound. Two
 * more middleware are appended only when their dependency is non-null: a CMS places reload
 * middleware and a loyalty subscription status observer. The toggle values handed to the model are
 * read once, at construction, so a built model keeps them until it is rebuilt.
 */
package com.torletor.platform.orderhistory.di

import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware
import com.torletor.platform.cart.orderedit.common.mvi.middleware.OnboardingEditPaymentMiddleware
import com.torletor.platform.orderhistory.common.mvi.middleware.LoadPaymentTypeMiddleware
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryInteractor
import com.torletor.platform.orderhistory.mvi.OrdersHistoryModel
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect.ReceiptEntry.OpenReceipt
import com.torletor.platform.orderhistory.mvi.OverlayEffect.Support.FetchState
import com.torletor.platform.orderhistory.mvi.PaymentEffect.LoadPaymentType.Start
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect
import com.torletor.platform.orderhistory.mvi.middleware.AnalyticsMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.CheckAuthorizationMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.CheckForStartOrderEditingMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.DecideGetNextPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.GetFirstPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.GetNextPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.HandleSuccessRateOrderMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.HideOrderMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.InitialMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.LoadQrCodeMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.NavigationMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.OpenFindPickupLocationMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.OpenOfflinePurchaseRateMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.OpenOrderCancelMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.OpenRateOrderMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.PaymentMethodResultMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.QrCodeBottomSheetNavigatorMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.ReceiveHideOrderFromOtherScreenMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.ShowOrdersHistorySnackbarMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.TabHistoryAnalyticsMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.WillBeSoonMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.EditAddressEffectsMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.LoadAddressesMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.LoadNoProductActionMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.SendOrderEditMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.DeliveryIntervalEffectsMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.LoadDeliveryIntervalMiddleware
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import dagger.internal.Factory
import kotlinx.coroutines.flow.Flow
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Dagger Factory for OrdersHistoryInteractor whose constructor receives the dependencies instance
 * factory and one Provider per always-present middleware; the three middleware types with generic
 * parameters are bound to OrdersHistoryEffect and OrdersHistoryState, so the resulting set can be
 * cast to one function type.
 */
internal class OrderHistoryModule_OrderHistoryInteractorModule_ProvidesInteractorFactory(
    dependenciesProvider: InstanceFactory<OrderHistoryDependencies>,
    val decideGetNextPageOrdersMiddlewareProvider: Provider<DecideGetNextPageOrdersMiddleware>,
    val getFirstPageOrdersMiddlewareProvider: Provider<GetFirstPageOrdersMiddleware>,
    val getNextPageOrdersMiddlewareProvider: Provider<GetNextPageOrdersMiddleware>,
    val hideOrderMiddlewareProvider: Provider<HideOrderMiddleware>,
    val receiveHideOrderFromOtherScreenMiddlewareProvider: Provider<ReceiveHideOrderFromOtherScreenMiddleware>,
    val showOrdersHistorySnackbarMiddlewareProvider: Provider<ShowOrdersHistorySnackbarMiddleware>,
    val initialMiddlewareProvider: Provider<InitialMiddleware>,
    val checkForStartOrderEditingMiddlewareProvider: Provider<CheckForStartOrderEditingMiddleware>,
    val loadNoProductActionMiddlewareProvider: Provider<LoadNoProductActionMiddleware>,
    val loadAddressesMiddlewareProvider: Provider<LoadAddressesMiddleware>,
    val sendOrderEditMiddlewareProvider: Provider<SendOrderEditMiddleware>,
    val editAddressEffectsMiddlewareProvider: Provider<EditAddressEffectsMiddleware>,
    val changeDeliveryModeMiddlewareProvider: Provider<ChangeDeliveryModeMiddleware<OrdersHistoryEffect, OrdersHistoryState>>,
    val onboardingEditPaymentMiddlewareProvider: Provider<OnboardingEditPaymentMiddleware<OrdersHistoryEffect, OrdersHistoryState>>,
    val deliveryIntervalEffectsMiddlewareProvider: Provider<DeliveryIntervalEffectsMiddleware>,
    val loadDeliveryIntervalMiddlewareProvider: Provider<LoadDeliveryIntervalMiddleware>,
    val qrCodeBottomSheetNavigatorMiddlewareProvider: Provider<QrCodeBottomSheetNavigatorMiddleware>,
    val loadQrCodeMiddlewareProvider: Provider<LoadQrCodeMiddleware>,
    val analyticsMiddlewareProvider: Provider<AnalyticsMiddleware>,
    val tabHistoryAnalyticsMiddlewareProvider: Provider<TabHistoryAnalyticsMiddleware>,
    val repeatOrderMiddlewareProvider: Provider<RepeatOrderMiddleware<OrdersHistoryEffect,
        OrdersHistoryState,
        RepeatOrderEffect.Start>>,
    val loadPaymentTypeMiddlewareProvider: Provider<LoadPaymentTypeMiddleware<OrdersHistoryEffect,
        OrdersHistoryState,
        Start>>,
    val paymentMethodResultMiddlewareProvider: Provider<PaymentMethodResultMiddleware>,
    val handleReceiptsMiddlewareProvider: Provider<HandleReceiptsMiddleware<OrdersHistoryEffect,
        OrdersHistoryState,
        OpenReceipt>>,
    val handleSuccessRateOrderMiddlewareProvider: Provider<HandleSuccessRateOrderMiddleware>,
    val openRateOrderMiddlewareProvider: Provider<OpenRateOrderMiddleware>,
    val openOfflinePurchaseRateMiddlewareProvider: Provider<OpenOfflinePurchaseRateMiddleware>,
    val navigationMiddlewareProvider: Provider<NavigationMiddleware>,
    val openOrderCancelMiddlewareProvider: Provider<OpenOrderCancelMiddleware>,
    val openFindPickupLocationMiddlewareProvider: Provider<OpenFindPickupLocationMiddleware>,
    val checkAuthorizationMiddlewareProvider: Provider<CheckAuthorizationMiddleware>,
    val willBeSoonMiddlewareProvider: Provider<WillBeSoonMiddleware>,
    val getSupportMethodsMiddlewareProvider: Provider<GetSupportMethodsMiddleware<OrdersHistoryEffect,
        OrdersHistoryState,
        FetchState>>
) : Factory<OrdersHistoryInteractor> {

    // Stores the InstanceFactory parameter under the wider Provider type; get() only calls get()
    // on it, so the concrete factory kind is not relied on beyond that.
    val dependenciesProvider: Provider<OrderHistoryDependencies> = dependenciesProvider

    // Resolves every provider first, then assembles the middleware set, then constructs the model;
    // the set must be complete before OrdersHistoryModel receives it, since nothing is added
    // afterwards.
    public override fun `get`(): OrdersHistoryInteractor {

        // Fetched once and reused for the optional CMS factory, the subscription runtime, and
        // every constructor argument of the model, so all of them come from the same dependencies
        // object.
        val dependencies = dependenciesProvider.get()

        // Each provider is resolved exactly once per get() call, in this order; a provider that
        // throws aborts building the whole interactor before any model exists.
        val decideGetNextPageOrdersMiddleware = decideGetNextPageOrdersMiddlewareProvider.get()
        val getFirstPageOrdersMiddleware = getFirstPageOrdersMiddlewareProvider.get()
        val getNextPageOrdersMiddleware = getNextPageOrdersMiddlewareProvider.get()
        val hideOrderMiddleware = hideOrderMiddlewareProvider.get()
        val receiveHideOrderFromOtherScreenMiddleware =
            receiveHideOrderFromOtherScreenMiddlewareProvider.get()
        val showOrdersHistorySnackbarMiddleware = showOrdersHistorySnackbarMiddlewareProvider.get()
        val initialMiddleware = initialMiddlewareProvider.get()
        val checkForStartOrderEditingMiddleware =
            checkForStartOrderEditingMiddlewareProvider.get()
        val loadNoProductActionMiddleware = loadNoProductActionMiddlewareProvider.get()
        val loadAddressesMiddleware = loadAddressesMiddlewareProvider.get()
        val sendOrderEditMiddleware = sendOrderEditMiddlewareProvider.get()
        val editAddressEffectsMiddleware = editAddressEffectsMiddlewareProvider.get()
        val changeDeliveryModeMiddleware = changeDeliveryModeMiddlewareProvider.get()
        val onboardingEditPaymentMiddleware = onboardingEditPaymentMiddlewareProvider.get()
        val deliveryIntervalEffectsMiddleware = deliveryIntervalEffectsMiddlewareProvider.get()
        val loadDeliveryIntervalMiddleware = loadDeliveryIntervalMiddlewareProvider.get()
        val qrCodeBottomSheetNavigatorMiddleware =
            qrCodeBottomSheetNavigatorMiddlewareProvider.get()
        val loadQrCodeMiddleware = loadQrCodeMiddlewareProvider.get()
        val analyticsMiddleware = analyticsMiddlewareProvider.get()
        val tabHistoryAnalyticsMiddleware = tabHistoryAnalyticsMiddlewareProvider.get()
        val repeatOrderMiddleware = repeatOrderMiddlewareProvider.get()
        val loadPaymentTypeMiddleware = loadPaymentTypeMiddlewareProvider.get()
        val paymentMethodResultMiddleware = paymentMethodResultMiddlewareProvider.get()
        val handleReceiptsMiddleware = handleReceiptsMiddlewareProvider.get()
        val handleSuccessRateOrderMiddleware = handleSuccessRateOrderMiddlewareProvider.get()
        val openRateOrderMiddleware = openRateOrderMiddlewareProvider.get()
        val openOfflinePurchaseRateMiddleware = openOfflinePurchaseRateMiddlewareProvider.get()
        val navigationMiddleware = navigationMiddlewareProvider.get()
        val openOrderCancelMiddleware = openOrderCancelMiddlewareProvider.get()
        val openFindPickupLocationMiddleware = openFindPickupLocationMiddlewareProvider.get()
        val checkAuthorizationMiddleware = checkAuthorizationMiddlewareProvider.get()
        val willBeSoonMiddleware = willBeSoonMiddlewareProvider.get()
        val getSupportMethodsMiddleware = getSupportMethodsMiddlewareProvider.get()

        // setOf with varargs keeps insertion order and collapses equal elements, so if two
        // providers ever return the same instance it appears once. Because generic types are
        // erased at runtime, the cast checks only that the value is a Set; it does not verify that
        // each element really is a function from the effects flow and state flow to an effects
        // flow.
        @Suppress("UNCHECKED_CAST")
        val staticMiddleware = setOf<Any>(
            decideGetNextPageOrdersMiddleware,
            getFirstPageOrdersMiddleware,
            showOrdersHistorySnackbarMiddleware,
            getNextPageOrdersMiddleware,
            hideOrderMiddleware,
            handleReceiptsMiddleware,
            handleSuccessRateOrderMiddleware,
            repeatOrderMiddleware,
            loadPaymentTypeMiddleware,
            paymentMethodResultMiddleware,
            receiveHideOrderFromOtherScreenMiddleware,
            navigationMiddleware,
            openOrderCancelMiddleware,
            openFindPickupLocationMiddleware,
            checkForStartOrderEditingMiddleware,
            checkAuthorizationMiddleware,
            loadNoProductActionMiddleware,
            loadAddressesMiddleware,
            deliveryIntervalEffectsMiddleware,
            loadDeliveryIntervalMiddleware,
            sendOrderEditMiddleware,
            editAddressEffectsMiddleware,
            openRateOrderMiddleware,
            willBeSoonMiddleware,
            getSupportMethodsMiddleware,
            initialMiddleware,
            qrCodeBottomSheetNavigatorMiddleware,
            loadQrCodeMiddleware,
            analyticsMiddleware,
            tabHistoryAnalyticsMiddleware,
            changeDeliveryModeMiddleware,
            openOfflinePurchaseRateMiddleware,
            onboardingEditPaymentMiddleware
        ) as Set<(Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect>>

        // Safe-call on the factory makes cmsMiddleware null when no CMS places reload factory is
        // supplied; listOfNotNull below then drops it. The first lambda maps an effect to a reload
        // action or to null for effects that should not trigger one.
        val cmsMiddleware = dependencies.cmsPlacesReloadMiddlewareFactory?.create<OrdersHistoryEffect, OrdersHistoryState>(
            internalEffectToCmsReloadAction = { effect ->
                when {
                    // A first-page orders request yields LoadIfNeeded, so CMS places are checked
                    // each time the list starts loading from the first page.
                    effect is OrderListEffect.FirstPage.Request -> CmsPlacesReloadAction.LoadIfNeeded
                    // The comparison is == false rather than a negation, so a null
                    // hasActualSubscriptions does not trigger a reload; only an explicit false
                    // does, for example a status change reporting false gives LoadIfNeeded while
                    // true or null falls through to null.
                    effect is SessionEffect.LoyaltyProgramStatusChanged &&
                        effect.hasActualSubscriptions == false -> CmsPlacesReloadAction.LoadIfNeeded
                    else -> null
                }
            },
            stateToParams = {
                CmsPlacesLoadParams(
                    CmsKnownPlacesScreen.ORDER_HISTORY.screenKey,
                    CmsPageKey("cms_places:" + CmsPlacePage.OrderHistory.screenKey),
                )
            },
        )

        // Optional middleware is added only when its dependency is available
        val middleware = staticMiddleware
            .plus(
                elements = listOfNotNull(
                    cmsMiddleware,
                    dependencies.subscriptionStatusRuntime?.let(::ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware),
                ),
            )

        // Arguments are positional, so their order must match the OrdersHistoryModel constructor.
        // The last three are computed now: showQrCnc(), expEditingCnc(), and a boolean that is
        // true for any ExpWithoutADoorbellType other than DEFAULT and false for DEFAULT.
        return OrdersHistoryModel(
            dependencies.togglesRepository,
            middleware,
            dependencies.dispatchers,
            dependencies.logger,
            dependencies.orderHistoryTabDataSource,
            dependencies.brandConfigProvider,
            dependencies.togglesRepository.showQrCnc(),
            dependencies.togglesRepository.expEditingCnc(),
            dependencies.togglesRepository.expWithoutADoorbell() != ExpWithoutADoorbellType.DEFAULT,
        )
    }
}
