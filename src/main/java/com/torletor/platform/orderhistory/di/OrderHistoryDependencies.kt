/*
 * Lists every outside object the order-history feature uses: Android context; auth, cart,
 * checkout, payment, rating, support, address, CMS, toggle and navigation services; plus logging
 * and coroutine dispatchers. OrderHistoryContainer receives an implementation and passes it to the
 * Dagger component, whose declared dependency makes these properties injectable inside the
 * feature. Only two members are nullable, the CMS places reload factory and the subscription
 * status runtime, so any code that reads them must handle their absence.
 */
package com.torletor.platform.orderhistory.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartJrpcNetInterface
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.cart.android.PaymentMethodResultDataSource
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * The properties have no setters, and whether repeated reads return one shared instance is up to
 * the implementer.
 */
interface OrderHistoryDependencies : Dependencies {
    val context: Context
    /**
     * CmsPlacesReloadMiddlewareKtExternalSyntheticLambda2 calls isAuthorized on this each time it
     * is invoked.
     */
    val authStatusDataSource: AuthStatusDataSource
    /**
     * Gives access to the insertion-ordered set of hidden order ids, and that set can be changed
     * through this reference.
     */
    val hiddenOrdersDataSource: HiddenOrdersDataSource
    val orderHistoryRepository: OrderHistoryRepository
    val orderHistoryAnalytics: OrderHistoryAnalytics
    val router: Router
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cartAnalytics: CartAnalytics
    val cartItemAnalytics: CartItemAnalytics
    val cartCheckoutRepository: CartCheckoutRepository
    val noProductRepository: NoProductRepository
    val orderRepeatRepository: OrderRepeatRepository
    val onesAddedToCartRepository: OnesAddedToCartRepository
    val orderRepository: OrderRepository
    val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository
    val successRateOrderRepository: SuccessRateOrderRepository
    val willBeSoonRepository: WillBeSoonRepository
    val rateRepository: RateRepository
    val rateAnalytics: RateAnalytics
    val paymentMethodsRepository: PaymentMethodsRepository
    val paymentAvailableRepository: PaymentAvailableRepository
    val supportMethodsDataSource: SupportMethodsDataSource
    val addressesService: AddressesService
    /**
     * Supplies the two experiment toggles that CmsPlacesReloadMiddlewareKtExternalSyntheticLambda2
     * reads: the subscription-entry toggle and the favorite-categories widget toggle.
     */
    val togglesRepository: TogglesRepository
    val paymentMethodResultDataSource: PaymentMethodResultDataSource
    val cachedUserRepository: CachedUserRepository
    val noProductActionsRepository: NoProductActionsRepository
    val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository
    val brandConfigProvider: BrandConfigProvider
    val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings
    val cartModeRepository: CartModeRepository
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val cartCache: CartCache
    val onboardEditPaymentRepository: OnboardEditPaymentRepository
    val savedAddressDataSource: SavedAddressDataSource
    val storesLegendDataSource: StoresLegendDataSource
    val orderHistoryTabDataSource: OrderHistoryTabDataSource
    /**
     * This is nullable, so whoever wires the CMS places reload middleware must handle a missing
     * factory.
     */
    val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory?
    val cartJrpcNetInterface: CartJrpcNetInterface
    val editOrderRepository: EditOrderRepository
    val editAddressEditRepository: EditAddressEditRepository
    val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
    /**
     * This is nullable. When it is absent and the subscription-entry toggle is on,
     * CmsPlacesReloadMiddlewareKtExternalSyntheticLambda2 sees a null value and returns false.
     */
    val subscriptionStatusRuntime: SubscriptionStatusRuntime?
    val supportMethodsAnalytics: SupportMethodsAnalytics
}
