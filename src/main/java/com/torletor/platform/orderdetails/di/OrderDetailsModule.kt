/*
 * Gathers the repositories, data sources, analytics, formatters and helpers the order details
 * feature works with, and exposes them through one OrderDetailsDependencies object. The caller
 * passes every collaborator in as an argument to providesModuleDependencies. The method wraps
 * those arguments in an anonymous object whose properties return them, so code that holds this one
 * object can reach each collaborator through a single interface. Each call builds a fresh,
 * independent object. No state is shared between calls beyond the references the caller passes in,
 * and no call order is required.
 */
package com.torletor.platform.orderdetails.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.UserXRecordingRepository

import javax.inject.Provider

/**
 * Holds no fields of its own and does all its work in the factory method below. Calling that
 * method twice with the same arguments gives two distinct objects that expose identical
 * references. Being internal, the class is visible only inside its Kotlin module.
 */
internal class OrderDetailsModule {

    // Bundles the given dependencies into a single OrderDetailsDependencies instance
    @Suppress("LongParameterList")
    fun providesModuleDependencies(
        context: Context,
        tipsAnalyticsRepository: TipsAnalyticsRepository,
        authStatusDataSource: AuthStatusDataSource,
        tipsRepository: TipsRepository,
        userXRecordingRepository: UserXRecordingRepository,
        supportMethodsAnalytics: SupportMethodsAnalytics,
        togglesRepository: TogglesRepository,
        deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
        editAddressEditRepository: EditAddressEditRepository,
        addressChangeDataSource: AddressChangeDataSource,
        cartCheckoutRepository: CartCheckoutRepository,
        editOrderRepository: EditOrderRepository,
        selectedAddressDataSource: SelectedAddressDataSource,
        addressesService: AddressesService,
        brandConfigProvider: BrandConfigProvider,
        orderRepository: OrderRepository,
        orderHistoryRepository: OrderHistoryRepository,
        checkoutStateRepository: CheckoutStateRepository,
        paymentMethodsRepository: PaymentMethodsRepository,
        copyOrderStatusRepository: CopyOrderStatusRepository,
        orderGoodsScreenRepository: OrderGoodsScreenRepository,
        orderRepeatRepository: OrderRepeatRepository,
        paymentAvailableRepository: PaymentAvailableRepository,
        orderPickupTakeRepository: OrderPickupTakeRepository,
        alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        cartAnalytics: CartAnalytics,
        router: Provider<Router>,
        willBeSoonRepository: WillBeSoonRepository,
        rateRepository: RateRepository,
        noProductRepository: NoProductRepository,
        noProductActionsRepository: NoProductActionsRepository,
        savedAddressDataSource: SavedAddressDataSource,
        selectedAddressesDataSource: SelectedAddressesDataSource,
        rateAnalytics: RateAnalytics,
        cartCache: CartCache,
        supportMethodsDataSource: SupportMethodsDataSource,
        navigateSourceToCartRepository: NavigateSourceToCartRepository,
        cartModeRepository: CartModeRepository,
        fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
        successRateOrderRepository: SuccessRateOrderRepository,
        coreAddressRepository: CoreAddressRepository,
        tabBarElevationManagementRepository: TabBarElevationManagementRepository,
        bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
        leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        hiddenOrdersDataSource: HiddenOrdersDataSource,
        onesAddedToCartRepository: OnesAddedToCartRepository,
        cartItemAnalytics: CartItemAnalytics,
        deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter
    ): OrderDetailsDependencies = object : OrderDetailsDependencies {
        // On the right-hand side each name resolves to the method parameter, not to the property
        // being declared, because local names such as parameters take priority over members of the
        // object. That is why the same spelling on both sides stores the argument. If a parameter
        // is renamed without also renaming its use here, the name would bind to the member itself
        // instead.
        override val context: Context = context
        override val tipsAnalyticsRepository: TipsAnalyticsRepository = tipsAnalyticsRepository
        override val authStatusDataSource: AuthStatusDataSource = authStatusDataSource
        override val tipsRepository: TipsRepository = tipsRepository
        override val userXRecordingRepository: UserXRecordingRepository = userXRecordingRepository
        override val supportMethodsAnalytics: SupportMethodsAnalytics = supportMethodsAnalytics
        override val togglesRepository: TogglesRepository = togglesRepository
        override val deliveryIntervalEditRepository: DeliveryIntervalEditRepository = deliveryIntervalEditRepository
        override val editAddressEditRepository: EditAddressEditRepository = editAddressEditRepository
        override val addressChangeDataSource: AddressChangeDataSource = addressChangeDataSource
        override val cartCheckoutRepository: CartCheckoutRepository = cartCheckoutRepository
        override val editOrderRepository: EditOrderRepository = editOrderRepository
        override val selectedAddressDataSource: SelectedAddressDataSource = selectedAddressDataSource
        override val addressesService: AddressesService = addressesService
        override val brandConfigProvider: BrandConfigProvider = brandConfigProvider
        // Each property is a plain val whose backing field is assigned once while the object is
        // built. Reading it later returns that same reference, with no lookup or lazy creation.
        override val orderRepository: OrderRepository = orderRepository
        override val orderHistoryRepository: OrderHistoryRepository = orderHistoryRepository
        override val checkoutStateRepository: CheckoutStateRepository = checkoutStateRepository
        override val paymentMethodsRepository: PaymentMethodsRepository = paymentMethodsRepository
        override val copyOrderStatusRepository: CopyOrderStatusRepository = copyOrderStatusRepository
        override val orderGoodsScreenRepository: OrderGoodsScreenRepository = orderGoodsScreenRepository
        override val orderRepeatRepository: OrderRepeatRepository = orderRepeatRepository
        override val paymentAvailableRepository: PaymentAvailableRepository = paymentAvailableRepository
        override val orderPickupTakeRepository: OrderPickupTakeRepository = orderPickupTakeRepository
        override val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository = alcoholScheduleErrorRepository
        // The dispatchers and logger are passed through unchanged, so coroutine dispatching and
        // logging follow whatever the caller configured.
        override val dispatchers: AppDispatchers = dispatchers
        override val logger: LentaLogger = logger
        override val cartAnalytics: CartAnalytics = cartAnalytics
        // Only the javax.inject Provider is stored, not a Router, so no Router is requested while
        // this object is built. A consumer obtains one by calling get() when it needs it. Whether
        // get() returns the same instance each time depends on how the provider was bound, so a
        // single Router should not be assumed.
        override val router: Provider<Router> = router
        override val willBeSoonRepository: WillBeSoonRepository = willBeSoonRepository
        override val rateRepository: RateRepository = rateRepository
        override val noProductRepository: NoProductRepository = noProductRepository
        override val noProductActionsRepository: NoProductActionsRepository = noProductActionsRepository
        override val savedAddressDataSource: SavedAddressDataSource = savedAddressDataSource
        // The singular selectedAddressDataSource and this plural selectedAddressesDataSource are
        // two distinct types from the same package. Both are required, and swapping them in a
        // parameter or override will not compile.
        override val selectedAddressesDataSource: SelectedAddressesDataSource = selectedAddressesDataSource
        override val rateAnalytics: RateAnalytics = rateAnalytics
        override val cartCache: CartCache = cartCache
        override val supportMethodsDataSource: SupportMethodsDataSource = supportMethodsDataSource
        override val navigateSourceToCartRepository: NavigateSourceToCartRepository = navigateSourceToCartRepository
        override val cartModeRepository: CartModeRepository = cartModeRepository
        override val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository = fetcherQrCodeUrlRepository
        override val successRateOrderRepository: SuccessRateOrderRepository = successRateOrderRepository
        override val coreAddressRepository: CoreAddressRepository = coreAddressRepository
        override val tabBarElevationManagementRepository: TabBarElevationManagementRepository =
            tabBarElevationManagementRepository
        override val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository =
            bonusHistoryOpeningSourceRepository
        // The parameter and property are named leaveOrderAtDoorSettings while the type is
        // UserLeaveOrderAtDoorSettings. The property name is what the interface declares, so
        // renaming it here alone breaks the override.
        override val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings = leaveOrderAtDoorSettings
        override val globalSnackbarNotificator: GlobalSnackbarNotificator = globalSnackbarNotificator
        override val hiddenOrdersDataSource: HiddenOrdersDataSource = hiddenOrdersDataSource
        override val onesAddedToCartRepository: OnesAddedToCartRepository = onesAddedToCartRepository
        override val cartItemAnalytics: CartItemAnalytics = cartItemAnalytics
        // Every abstract property of OrderDetailsDependencies must be overridden in this object or
        // it will not compile. A new dependency therefore needs a matching import, method
        // parameter and override here. The overrides follow the parameter order, which keeps the
        // two lists easy to compare, though the compiler does not require it.
        override val deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter = deliveryIntervalTextFormatter
    }
}
