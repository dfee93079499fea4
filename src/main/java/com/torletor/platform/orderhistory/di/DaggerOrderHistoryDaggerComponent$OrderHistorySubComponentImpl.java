/*
 * Holds the providers of one order history subcomponent: 33 middleware providers, the interactor
 * provider built from them, and the view model provider built from the interactor provider. The
 * class has no constructor logic and no methods. The subcomponent factory's create() assigns every
 * field right after construction. The view model is reached through providesViewModelProvider, and
 * its first get() may build the interactor and middlewares on demand.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware;
import com.torletor.platform.cart.orderedit.common.mvi.middleware.OnboardingEditPaymentMiddleware;
import com.torletor.platform.orderhistory.OrdersHistoryViewModel;
import com.torletor.platform.orderhistory.common.mvi.middleware.LoadPaymentTypeMiddleware;
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware;
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect;
import com.torletor.platform.orderhistory.mvi.OrdersHistoryInteractor;
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;
import com.torletor.platform.orderhistory.mvi.PaymentEffect;
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect;
import com.torletor.platform.orderhistory.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.CheckAuthorizationMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.CheckForStartOrderEditingMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.DecideGetNextPageOrdersMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.GetFirstPageOrdersMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.GetNextPageOrdersMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.HandleSuccessRateOrderMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.HideOrderMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.InitialMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.LoadQrCodeMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.OpenFindPickupLocationMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.OpenOfflinePurchaseRateMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.OpenOrderCancelMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.OpenRateOrderMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.PaymentMethodResultMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.QrCodeBottomSheetNavigatorMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.ReceiveHideOrderFromOtherScreenMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.ShowOrdersHistorySnackbarMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.TabHistoryAnalyticsMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.WillBeSoonMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.EditAddressEffectsMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.LoadAddressesMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.LoadNoProductActionMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.SendOrderEditMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.DeliveryIntervalEffectsMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.LoadDeliveryIntervalMiddleware;
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware;
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware;

import dagger.internal.Provider;

/**
 * Fields are public and non-final so the factory can set them after construction. An instance made
 * any other way has every field null until set, and calling get() on such a field throws a
 * NullPointerException.
 */
public final class DaggerOrderHistoryDaggerComponent$OrderHistorySubComponentImpl {
    /**
     * Generic middlewares such as this one are typed with OrdersHistoryEffect and
     * OrdersHistoryState, which fits them to this screen's effect and state types.
     */
    public Provider<ChangeDeliveryModeMiddleware<OrdersHistoryEffect, OrdersHistoryState>> provideChangeDeliveryModeMiddlewareProvider;

    public Provider<CheckAuthorizationMiddleware> provideCheckAuthorizationMiddlewareProvider;

    public Provider<CheckForStartOrderEditingMiddleware> provideCheckForStartOrderEditingMiddlewareProvider;

    /**
     * Filled from a no-argument factory, as is the initial middleware's provider; every other
     * middleware provider here depends on the parent's dependencies provider.
     */
    public Provider<DecideGetNextPageOrdersMiddleware> provideDecideGetNextPageOrdersMiddlewareProvider;

    public Provider<DeliveryIntervalEffectsMiddleware> provideDeliveryIntervalEffectsMiddlewareProvider;

    public Provider<EditAddressEffectsMiddleware> provideEditAddressEffectsMiddlewareProvider;

    public Provider<GetFirstPageOrdersMiddleware> provideGetFirstPageOrdersMiddlewareProvider;

    public Provider<GetNextPageOrdersMiddleware> provideGetNextPageOrdersMiddlewareProvider;

    public Provider<HideOrderMiddleware> provideHideOrderMiddlewareProvider;

    public Provider<InitialMiddleware> provideInitialMiddlewareProvider;

    public Provider<LoadAddressesMiddleware> provideLoadAddressesMiddlewareProvider;

    public Provider<LoadDeliveryIntervalMiddleware> provideLoadDeliveryIntervalMiddlewareProvider;

    public Provider<LoadNoProductActionMiddleware> provideLoadNoProductActionMiddlewareProvider;

    /**
     * Takes three type arguments: OrdersHistoryEffect, OrdersHistoryState and
     * PaymentEffect.LoadPaymentType.Start. Its factory is the only one here that also uses the
     * parent's payment methods repository provider.
     */
    public Provider<LoadPaymentTypeMiddleware<OrdersHistoryEffect, OrdersHistoryState, PaymentEffect.LoadPaymentType.Start>> provideLoadPaymentTypeMiddlewareProvider;

    public Provider<LoadQrCodeMiddleware> provideLoadQrCodeMiddlewareProvider;

    public Provider<OnboardingEditPaymentMiddleware<OrdersHistoryEffect, OrdersHistoryState>> provideOnboardingEditPaymentMiddlewareProvider;

    public Provider<PaymentMethodResultMiddleware> providePaymentMethodResultMiddlewareProvider;

    public Provider<QrCodeBottomSheetNavigatorMiddleware> provideQrCodeBottomSheetNavigatorMiddlewareProvider;

    public Provider<ReceiveHideOrderFromOtherScreenMiddleware> provideReceiveHideOrderFromOtherScreenMiddlewareProvider;

    /**
     * Same effect and state types as above, with RepeatOrderEffect.Start as the third type
     * argument.
     */
    public Provider<RepeatOrderMiddleware<OrdersHistoryEffect, OrdersHistoryState, RepeatOrderEffect.Start>> provideRepeatOrderMiddlewareProvider;

    public Provider<SendOrderEditMiddleware> provideSendOrderEditMiddlewareProvider;

    public Provider<ShowOrdersHistorySnackbarMiddleware> provideShowOrdersHistorySnackbarMiddlewareProvider;

    /**
     * Assigned after all middleware providers. Its factory keeps the provider references it was
     * given, so replacing a middleware field later would not reach the interactor.
     */
    public Provider<OrdersHistoryInteractor> providesInteractorProvider;

    /**
     * Wraps the interactor provider together with the parent's dependencies; DoubleCheck gives one
     * view model per subcomponent.
     */
    public Provider<OrdersHistoryViewModel> providesViewModelProvider;

    public Provider<AnalyticsMiddleware> provideAnalyticsMiddlewareProvider;

    public Provider<TabHistoryAnalyticsMiddleware> provideTabHistoryAnalyticsMiddlewareProvider;

    /**
     * Also typed by the screen's effect and state, with OverlayEffect.ReceiptEntry.OpenReceipt as
     * the third type argument.
     */
    public Provider<HandleReceiptsMiddleware<OrdersHistoryEffect, OrdersHistoryState, OverlayEffect.ReceiptEntry.OpenReceipt>> provideHandleReceiptsMiddlewareProvider;

    public Provider<HandleSuccessRateOrderMiddleware> provideHandleSuccessRateOrderMiddlewareProvider;

    public Provider<OpenRateOrderMiddleware> provideOpenRateOrderMiddlewareProvider;

    public Provider<OpenOfflinePurchaseRateMiddleware> provideOpenOfflinePurchaseRateMiddlewareProvider;

    public Provider<NavigationMiddleware> provideNavigationMiddlewareProvider;

    public Provider<OpenOrderCancelMiddleware> provideOpenOrderCancelMiddlewareProvider;

    public Provider<OpenFindPickupLocationMiddleware> provideOpenFindPickupLocationMiddlewareProvider;

    /**
     * The only middleware here whose factory also takes the parent's cached
     * OrderPickupTakeRepository provider.
     */
    public Provider<WillBeSoonMiddleware> provideWillBeSoonMiddlewareProvider;

    /**
     * Declared last but assigned before the interactor in create(); the declaration order here has
     * no bearing on wiring order.
     */
    public Provider<GetSupportMethodsMiddleware<OrdersHistoryEffect, OrdersHistoryState, OverlayEffect.Support.FetchState>> provideGetSupportMethodsMiddlewareProvider;
}
