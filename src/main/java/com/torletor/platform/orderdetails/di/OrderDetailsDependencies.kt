/*
 * Lists everything the order-details feature receives from the rest of the app: rating, cart,
 * checkout, tips, address, order-history, payment, support and toggle sources, plus navigation,
 * snackbars, coroutine dispatchers, logging and the Android Context. OrderDetailsContainer is
 * typed on this interface. Its initializer hands the instance it receives, together with a
 * StringUtil, to the component constructor. Every member is a read-only property with no default
 * body, so any implementing class has to supply all of them before the component can be built.
 */
package com.torletor.platform.orderdetails.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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
 * Extends Dependencies and is the second type argument of OrderDetailsContainer. Adding a property
 * here forces every implementation to provide it, and removing one is a breaking change for any
 * code that reads it.
 */
interface OrderDetailsDependencies : Dependencies {
    val rateAnalytics: RateAnalytics
    val rateRepository: RateRepository
    val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository
    val cartCheckoutRepository: CartCheckoutRepository
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val editAddressEditRepository: EditAddressEditRepository
    val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
    val orderRepository: OrderRepository
    val tabBarElevationManagementRepository: TabBarElevationManagementRepository
    val tipsAnalyticsRepository: TipsAnalyticsRepository
    val cartCache: CartCache
    /**
     * Only this member is wrapped in javax.inject.Provider. Code obtains the Router by calling
     * get() when it needs it, instead of receiving a Router value directly as it does for the
     * other properties.
     */
    val router: Provider<Router>
    val savedAddressDataSource: SavedAddressDataSource
    val orderHistoryRepository: OrderHistoryRepository
    val hiddenOrdersDataSource: HiddenOrdersDataSource
    val orderRepeatRepository: OrderRepeatRepository
    val cartItemAnalytics: CartItemAnalytics
    val tipsRepository: TipsRepository
    val addressesService: AddressesService
    val editOrderRepository: EditOrderRepository
    val addressChangeDataSource: AddressChangeDataSource
    val successRateOrderRepository: SuccessRateOrderRepository
    val willBeSoonRepository: WillBeSoonRepository
    val userXRecordingRepository: UserXRecordingRepository
    val brandConfigProvider: BrandConfigProvider
    val paymentAvailableRepository: PaymentAvailableRepository
    val copyOrderStatusRepository: CopyOrderStatusRepository
    val cartAnalytics: CartAnalytics
    val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository
    val cartModeRepository: CartModeRepository
    val orderPickupTakeRepository: OrderPickupTakeRepository
    val checkoutStateRepository: CheckoutStateRepository
    val orderGoodsScreenRepository: OrderGoodsScreenRepository
    val supportMethodsDataSource: SupportMethodsDataSource
    val supportMethodsAnalytics: SupportMethodsAnalytics
    val deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter
    val authStatusDataSource: AuthStatusDataSource
    /**
     * A different type from selectedAddressesDataSource below, even though the names differ by a
     * single letter. Check the type, not the name, when wiring or injecting either one.
     */
    val selectedAddressDataSource: SelectedAddressDataSource
    val selectedAddressesDataSource: SelectedAddressesDataSource
    val coreAddressRepository: CoreAddressRepository
    val paymentMethodsRepository: PaymentMethodsRepository
    val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository
    /**
     * Comes from the cart package, while noProductRepository on the next line comes from
     * cart.android. They are separate types and are supplied independently.
     */
    val noProductActionsRepository: NoProductActionsRepository
    val noProductRepository: NoProductRepository
    val onesAddedToCartRepository: OnesAddedToCartRepository
    /**
     * The property name drops the User prefix of its type UserLeaveOrderAtDoorSettings. Search by
     * type when tracing where it is bound or used.
     */
    val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val togglesRepository: TogglesRepository
    /**
     * Coroutine dispatchers come in through this interface rather than being chosen inside the
     * feature, so the implementation decides which threads the feature's work runs on.
     */
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    /**
     * The interface places no limit on which Context is supplied; that choice belongs to the
     * implementing class.
     */
    val context: Context
}
