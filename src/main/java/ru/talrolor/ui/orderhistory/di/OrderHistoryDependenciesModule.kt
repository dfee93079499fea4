package ru.talrolor.ui.orderhistory.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.platform.application.type.ApplicationType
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
import com.torletor.platform.netclient.NetClientConfig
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
import dagger.Module
import dagger.Provides
import java.util.Optional

@Module
object OrderHistoryDependenciesModule {

    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    @Provides
    fun providesOrderHistoryDependencies(
        context: Context,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        router: Router,
        orderHistoryAnalytics: OrderHistoryAnalytics,
        togglesRepository: TogglesRepository,
        orderRepository: OrderRepository,
        orderHistoryRepository: OrderHistoryRepository,
        authStatusDataSource: AuthStatusDataSource,
        cartCache: CartCache,
        cartAnalytics: CartAnalytics,
        cartModeRepository: CartModeRepository,
        successRateOrderRepository: SuccessRateOrderRepository,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        onesAddedToCartRepository: OnesAddedToCartRepository,
        noProductRepository: NoProductRepository,
        noProductActionsRepository: NoProductActionsRepository,
        savedAddressDataSource: SavedAddressDataSource,
        selectedAddressesDataSource: SelectedAddressesDataSource,
        orderHistoryTabDataSource: OrderHistoryTabDataSource,
        willBeSoonRepository: WillBeSoonRepository,
        applicationType: ApplicationType,
        brandConfigProvider: BrandConfigProvider,
        cachedUserRepository: CachedUserRepository,
        supportMethodsDataSource: SupportMethodsDataSource,
        supportMethodsAnalytics: SupportMethodsAnalytics,
        rateAnalytics: RateAnalytics,
        rateRepository: RateRepository,
        coreAddressRepository: CoreAddressRepository,
        addressesService: AddressesService,
        storesLegendDataSource: StoresLegendDataSource,
        fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
        onboardEditPaymentRepository: OnboardEditPaymentRepository,
        cartCheckoutRepository: CartCheckoutRepository,
        cartItemAnalytics: CartItemAnalytics,
        leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
        orderRepeatRepository: OrderRepeatRepository,
        alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
        navigateSourceToCartRepository: NavigateSourceToCartRepository,
        pickupMethodsRepository: PickupMethodsRepository,
        editOrderRepository: EditOrderRepository,
        netClientConfig: NetClientConfig,
        sessionTokenDataSource: SessionTokenDataSource,
        tokenProvider: TokenProvider,
        paymentTypesDataSource: PaymentTypesDataSource,
        paymentMethodResultDataSource: PaymentMethodResultDataSource,
        paymentMethodsRepository: PaymentMethodsRepository,
        paymentAvailableRepository: PaymentAvailableRepository,
        cartJrpcNetInterface: CartJrpcNetInterface,
        hiddenOrdersDataSource: HiddenOrdersDataSource,
        editAddressEditRepository: EditAddressEditRepository,
        deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
        cmsPlacesReloadMiddlewareFactory: Optional<CmsPlacesReloadMiddlewareFactory>,
        subscriptionStatusRuntime: SubscriptionStatusRuntime,
    ): OrderHistoryDependencies = OrderHistoryDependenciesImpl(
        context = context,
        dispatchers = dispatchers,
        logger = logger,
        router = router,
        orderHistoryAnalytics = orderHistoryAnalytics,
        togglesRepository = togglesRepository,
        orderRepository = orderRepository,
        orderHistoryRepository = orderHistoryRepository,
        authStatusDataSource = authStatusDataSource,
        cartCache = cartCache,
        cartAnalytics = cartAnalytics,
        cartModeRepository = cartModeRepository,
        successRateOrderRepository = successRateOrderRepository,
        globalSnackbarNotificator = globalSnackbarNotificator,
        onesAddedToCartRepository = onesAddedToCartRepository,
        noProductRepository = noProductRepository,
        noProductActionsRepository = noProductActionsRepository,
        savedAddressDataSource = savedAddressDataSource,
        selectedAddressesDataSource = selectedAddressesDataSource,
        orderHistoryTabDataSource = orderHistoryTabDataSource,
        willBeSoonRepository = willBeSoonRepository,
        brandConfigProvider = brandConfigProvider,
        cachedUserRepository = cachedUserRepository,
        supportMethodsDataSource = supportMethodsDataSource,
        supportMethodsAnalytics = supportMethodsAnalytics,
        rateAnalytics = rateAnalytics,
        rateRepository = rateRepository,
        coreAddressRepository = coreAddressRepository,
        addressesService = addressesService,
        storesLegendDataSource = storesLegendDataSource,
        fetcherQrCodeUrlRepository = fetcherQrCodeUrlRepository,
        onboardEditPaymentRepository = onboardEditPaymentRepository,
        cartCheckoutRepository = cartCheckoutRepository,
        cartItemAnalytics = cartItemAnalytics,
        leaveOrderAtDoorSettings = leaveOrderAtDoorSettings,
        orderRepeatRepository = orderRepeatRepository,
        alcoholScheduleErrorRepository = alcoholScheduleErrorRepository,
        navigateSourceToCartRepository = navigateSourceToCartRepository,
        pickupMethodsRepository = pickupMethodsRepository,
        editOrderRepository = editOrderRepository,
        sessionTokenDataSource = sessionTokenDataSource,
        tokenProvider = tokenProvider,
        paymentTypesDataSource = paymentTypesDataSource,
        paymentMethodResultDataSource = paymentMethodResultDataSource,
        paymentMethodsRepository = paymentMethodsRepository,
        paymentAvailableRepository = paymentAvailableRepository,
        cartJrpcNetInterface = cartJrpcNetInterface,
        hiddenOrdersDataSource = hiddenOrdersDataSource,
        editAddressEditRepository = editAddressEditRepository,
        deliveryIntervalEditRepository = deliveryIntervalEditRepository,
        cmsPlacesReloadMiddlewareFactory = cmsPlacesReloadMiddlewareFactory,
        subscriptionStatusRuntime = subscriptionStatusRuntime,
    )
}
