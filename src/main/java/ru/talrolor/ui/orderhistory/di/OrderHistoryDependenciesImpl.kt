/*
 * Gathers the collaborators that the order history feature needs and exposes them through the
 * OrderHistoryDependencies contract. Every value arrives through the constructor and is stored
 * as-is in a read-only property, so the class holds no logic or mutable state and needs no call
 * order. The one conversion turns an Optional factory into a Kotlin nullable when the object is
 * built. Some constructor values are plain public properties without override, so they are not
 * members of OrderHistoryDependencies and are reachable only through this concrete type.
 */
package ru.talrolor.ui.orderhistory.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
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
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource
import com.torletor.platform.orderhistory.di.OrderHistoryDependencies
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

import java.util.Optional

/**
 * Each parameter marked override val satisfies an abstract property of OrderHistoryDependencies. A
 * plain val (selectedAddressesDataSource, coreAddressRepository, pickupMethodsRepository,
 * sessionTokenDataSource, tokenProvider, paymentTypesDataSource) becomes a public property that
 * the interface does not declare. Kotlin requires the override keyword when a supertype declares
 * the member, so adding one of these to the interface means marking it override here.
 * cmsPlacesReloadMiddlewareFactory has no val, so the Optional wrapper is seen only during
 * construction and is not kept as a field. Since every other parameter is a val, its reference is
 * fixed for the object's lifetime. Callers pass arguments in this declared order or by name. Named
 * arguments keep a call site correct when the parameter list changes, because many parameters
 * share no type and a positional mismatch would fail to compile only when the types differ.
 */
class OrderHistoryDependenciesImpl(
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val router: Router,
    override val orderHistoryAnalytics: OrderHistoryAnalytics,
    override val togglesRepository: TogglesRepository,
    override val orderRepository: OrderRepository,
    override val orderHistoryRepository: OrderHistoryRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val cartCache: CartCache,
    override val cartAnalytics: CartAnalytics,
    override val cartModeRepository: CartModeRepository,
    override val successRateOrderRepository: SuccessRateOrderRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val onesAddedToCartRepository: OnesAddedToCartRepository,
    override val noProductRepository: NoProductRepository,
    override val noProductActionsRepository: NoProductActionsRepository,
    override val savedAddressDataSource: SavedAddressDataSource,
    val selectedAddressesDataSource: SelectedAddressesDataSource,
    override val orderHistoryTabDataSource: OrderHistoryTabDataSource,
    override val addressesService: AddressesService,
    override val willBeSoonRepository: WillBeSoonRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val cachedUserRepository: CachedUserRepository,
    override val supportMethodsDataSource: SupportMethodsDataSource,
    override val supportMethodsAnalytics: SupportMethodsAnalytics,
    override val rateAnalytics: RateAnalytics,
    override val rateRepository: RateRepository,
    val coreAddressRepository: CoreAddressRepository,
    override val storesLegendDataSource: StoresLegendDataSource,
    override val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
    override val onboardEditPaymentRepository: OnboardEditPaymentRepository,
    override val cartCheckoutRepository: CartCheckoutRepository,
    override val cartItemAnalytics: CartItemAnalytics,
    override val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
    override val orderRepeatRepository: OrderRepeatRepository,
    override val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    val pickupMethodsRepository: PickupMethodsRepository,
    override val editOrderRepository: EditOrderRepository,
    val sessionTokenDataSource: SessionTokenDataSource,
    val tokenProvider: TokenProvider,
    val paymentTypesDataSource: PaymentTypesDataSource,
    override val paymentMethodResultDataSource: PaymentMethodResultDataSource,
    override val paymentMethodsRepository: PaymentMethodsRepository,
    override val paymentAvailableRepository: PaymentAvailableRepository,
    override val cartJrpcNetInterface: CartJrpcNetInterface,
    override val hiddenOrdersDataSource: HiddenOrdersDataSource,
    override val editAddressEditRepository: EditAddressEditRepository,
    override val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    cmsPlacesReloadMiddlewareFactory: Optional<CmsPlacesReloadMiddlewareFactory>,
    override val subscriptionStatusRuntime: SubscriptionStatusRuntime,
) : OrderHistoryDependencies {
    // Unwraps the constructor's Optional once, while the object is built. orElse(null) returns the
    // contained factory when one is present and null when the Optional is empty. For example,
    // Optional.of(factory) yields that same factory, and Optional.empty() yields null. The
    // property is typed as nullable, so code reading it through OrderHistoryDependencies must
    // handle a missing factory, for example with a safe call such as
    // cmsPlacesReloadMiddlewareFactory?.let { ... }. Because the Optional itself is never stored,
    // this property is the only way to reach the factory after construction. A present-but-null
    // value cannot arise, because Optional.of rejects null and Optional.ofNullable(null) produces
    // an empty Optional, which also maps to null here.
    override val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory? =
        cmsPlacesReloadMiddlewareFactory.orElse(null)
}
