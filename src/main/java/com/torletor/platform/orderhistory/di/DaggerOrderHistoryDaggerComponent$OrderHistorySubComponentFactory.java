/*
 * Builds one order history subcomponent per create() call by filling every provider field of a
 * fresh subcomponent instance. Each provider wraps a module factory in DoubleCheck. A middleware
 * is therefore built at most once per subcomponent, on its first get(), and is not shared with
 * subcomponents from other create() calls. Most factories take only the parent's dependencies
 * provider; the payment type and will-be-soon middlewares also take a repository provider owned by
 * the parent. The interactor provider is wired last from all middleware providers, and the view
 * model provider is then wired from the interactor provider.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.orderhistory.OrderHistoryComponent;

import dagger.internal.DoubleCheck;


public final class DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory implements OrderHistoryComponent.Factory {
    /**
     * Parent component whose dependency and repository providers are passed into every
     * subcomponent this factory creates.
     */
    public final DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl orderHistoryDaggerComponentImpl;

    /**
     * Stores only the parent reference; the parent's fields are final and set in its constructor,
     * so every create() wires against the same parent providers.
     */
    public DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentFactory(DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl orderHistoryDaggerComponentImpl) {
        this.orderHistoryDaggerComponentImpl = orderHistoryDaggerComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentImpl create() {
        DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentImpl impl = new DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentImpl();
        // This factory and the initial middleware's factory take no arguments, so a shared
        // INSTANCE is wrapped. The DoubleCheck around it still caches the result separately for
        // each subcomponent.
        impl.provideDecideGetNextPageOrdersMiddlewareProvider = DoubleCheck.provider(OrdersListModule_ProvideDecideGetNextPageOrdersMiddlewareFactory.InstanceHolder.INSTANCE);
        // Each factory from here on receives the parent's provider rather than the dependencies
        // object itself, so the dependencies are read only when a middleware is first built.
        impl.provideGetFirstPageOrdersMiddlewareProvider = DoubleCheck.provider(new OrdersListModule_ProvideGetFirstPageOrdersMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideGetNextPageOrdersMiddlewareProvider = DoubleCheck.provider(new OrdersListModule_ProvideGetNextPageOrdersMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideHideOrderMiddlewareProvider = DoubleCheck.provider(new OrdersListModule_ProvideHideOrderMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideReceiveHideOrderFromOtherScreenMiddlewareProvider = DoubleCheck.provider(new OrdersListModule_ProvideReceiveHideOrderFromOtherScreenMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideShowOrdersHistorySnackbarMiddlewareProvider = DoubleCheck.provider(new OrdersListModule_ProvideShowOrdersHistorySnackbarMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideInitialMiddlewareProvider = DoubleCheck.provider(OrdersListModule_ProvideInitialMiddlewareFactory.InstanceHolder.INSTANCE);
        impl.provideCheckForStartOrderEditingMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideCheckForStartOrderEditingMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideLoadNoProductActionMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideLoadNoProductActionMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideLoadAddressesMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideLoadAddressesMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideSendOrderEditMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideSendOrderEditMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideEditAddressEffectsMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideEditAddressEffectsMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideChangeDeliveryModeMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideChangeDeliveryModeMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideOnboardingEditPaymentMiddlewareProvider = DoubleCheck.provider(new OrderEditModule_ProvideOnboardingEditPaymentMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        // The same pattern continues down to the will-be-soon middleware: one DoubleCheck per
        // middleware, each given the parent's dependencies provider, except the two factories that
        // also take a parent repository provider.
        impl.provideDeliveryIntervalEffectsMiddlewareProvider = DoubleCheck.provider(new DeliveryIntervalsModule_ProvideDeliveryIntervalEffectsMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideLoadDeliveryIntervalMiddlewareProvider = DoubleCheck.provider(new DeliveryIntervalsModule_ProvideLoadDeliveryIntervalMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideQrCodeBottomSheetNavigatorMiddlewareProvider = DoubleCheck.provider(new QrCodeModule_ProvideQrCodeBottomSheetNavigatorMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideLoadQrCodeMiddlewareProvider = DoubleCheck.provider(new QrCodeModule_ProvideLoadQrCodeMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideAnalyticsMiddlewareProvider = DoubleCheck.provider(new AnalyticsModule_ProvideAnalyticsMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideTabHistoryAnalyticsMiddlewareProvider = DoubleCheck.provider(new AnalyticsModule_ProvideTabHistoryAnalyticsMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideRepeatOrderMiddlewareProvider = DoubleCheck.provider(new PaymentModule_ProvideRepeatOrderMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        // Also receives the parent's payment methods provider, which is not cached, so the
        // repository is fetched from the dependencies whenever this factory builds its middleware.
        impl.provideLoadPaymentTypeMiddlewareProvider = DoubleCheck.provider(new PaymentModule_ProvideLoadPaymentTypeMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider, orderHistoryDaggerComponentImpl.getPaymentMethodsRepositoryProvider));
        impl.providePaymentMethodResultMiddlewareProvider = DoubleCheck.provider(new PaymentModule_ProvidePaymentMethodResultMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideHandleReceiptsMiddlewareProvider = DoubleCheck.provider(new RatingModule_ProvideHandleReceiptsMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideHandleSuccessRateOrderMiddlewareProvider = DoubleCheck.provider(new RatingModule_ProvideHandleSuccessRateOrderMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideOpenRateOrderMiddlewareProvider = DoubleCheck.provider(new RatingModule_ProvideOpenRateOrderMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideOpenOfflinePurchaseRateMiddlewareProvider = DoubleCheck.provider(new RatingModule_ProvideOpenOfflinePurchaseRateMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideNavigationMiddlewareProvider = DoubleCheck.provider(new NavigationModule_ProvideNavigationMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideOpenOrderCancelMiddlewareProvider = DoubleCheck.provider(new NavigationModule_ProvideOpenOrderCancelMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideOpenFindPickupLocationMiddlewareProvider = DoubleCheck.provider(new NavigationModule_ProvideOpenFindPickupLocationMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        impl.provideCheckAuthorizationMiddlewareProvider = DoubleCheck.provider(new NavigationModule_ProvideCheckAuthorizationMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        // Also receives the parent's cached pickup repository provider, so the will-be-soon
        // middleware in every subcomponent sees the same OrderPickupTakeRepository instance.
        impl.provideWillBeSoonMiddlewareProvider = DoubleCheck.provider(new NavigationModule_ProvideWillBeSoonMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider, orderHistoryDaggerComponentImpl.provideOrderPickupTakeRepositoryProvider));
        impl.provideGetSupportMethodsMiddlewareProvider = DoubleCheck.provider(new NavigationModule_ProvideGetSupportMethodsMiddlewareFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider));
        // Must run after every middleware field above is set, because it passes the field values
        // as they are at this moment; any field assigned later would reach the interactor factory
        // as null. The dependencies provider comes first, followed by the 33 middleware providers
        // in the positional order of that factory's constructor.
        impl.providesInteractorProvider = DoubleCheck.provider(new OrderHistoryModule_OrderHistoryInteractorModule_ProvidesInteractorFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider, impl.provideDecideGetNextPageOrdersMiddlewareProvider, impl.provideGetFirstPageOrdersMiddlewareProvider, impl.provideGetNextPageOrdersMiddlewareProvider, impl.provideHideOrderMiddlewareProvider, impl.provideReceiveHideOrderFromOtherScreenMiddlewareProvider, impl.provideShowOrdersHistorySnackbarMiddlewareProvider, impl.provideInitialMiddlewareProvider, impl.provideCheckForStartOrderEditingMiddlewareProvider, impl.provideLoadNoProductActionMiddlewareProvider, impl.provideLoadAddressesMiddlewareProvider, impl.provideSendOrderEditMiddlewareProvider, impl.provideEditAddressEffectsMiddlewareProvider, impl.provideChangeDeliveryModeMiddlewareProvider, impl.provideOnboardingEditPaymentMiddlewareProvider, impl.provideDeliveryIntervalEffectsMiddlewareProvider, impl.provideLoadDeliveryIntervalMiddlewareProvider, impl.provideQrCodeBottomSheetNavigatorMiddlewareProvider, impl.provideLoadQrCodeMiddlewareProvider, impl.provideAnalyticsMiddlewareProvider, impl.provideTabHistoryAnalyticsMiddlewareProvider, impl.provideRepeatOrderMiddlewareProvider, impl.provideLoadPaymentTypeMiddlewareProvider, impl.providePaymentMethodResultMiddlewareProvider, impl.provideHandleReceiptsMiddlewareProvider, impl.provideHandleSuccessRateOrderMiddlewareProvider, impl.provideOpenRateOrderMiddlewareProvider, impl.provideOpenOfflinePurchaseRateMiddlewareProvider, impl.provideNavigationMiddlewareProvider, impl.provideOpenOrderCancelMiddlewareProvider, impl.provideOpenFindPickupLocationMiddlewareProvider, impl.provideCheckAuthorizationMiddlewareProvider, impl.provideWillBeSoonMiddlewareProvider, impl.provideGetSupportMethodsMiddlewareProvider));
        // Built from the interactor provider, so the first get() on the view model provider may
        // build the interactor first. Later gets return the cached view model.
        impl.providesViewModelProvider = DoubleCheck.provider(new OrderHistoryModule_OrderHistoryInteractorModule_ProvidesViewModelFactory(orderHistoryDaggerComponentImpl.orderHistoryDependenciesProvider, impl.providesInteractorProvider));
        // All 35 provider fields are set at this point, so the returned instance is ready for its
        // providers to be read.
        return impl;
    }
}
