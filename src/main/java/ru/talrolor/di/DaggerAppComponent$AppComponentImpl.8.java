package ru.talrolor.di;

import android.content.ClipboardManager;
import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext;
import com.lansatec.core.error.android.di.CoreErrorModule;
import com.lansatec.core.error.android.di.CoreErrorModule_ProvideAppErrorAnalyticsContextFactory;
import com.torletor.kmp.root.services.AppAddresses;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.FetcherQrCodeUrlRepository;
import com.torletor.platform.cart.NoProductActionsRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.NoProductNetInterface;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository;
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideGenerateQrCodeUrlRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideNoProductRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideSuccessRateOrderRepository$cart_androidFactory;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.android.interval.IntervalFormatterModule_ProvideDeliveryIntervalTextFormatterFactory;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.game.di.GameModule_ProvideLentoManiaGameApiFactory;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;
import com.torletor.platform.payments.di.PaymentsModule;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.services.addresses.di.AddressesServiceModule;
import com.torletor.platform.services.addresses.di.AddressesServiceModule_ProvideCoreAddressRepositoryFactory;
import com.torletor.platform.services.addresses.kmp.AddressCopies;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.SupportMessagesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.sentry.AsyncHttpTransportFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideCoreAddressRepositoryFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.ui.cart.di.AlcoholScheduleExceptionRepositoryModule;
import ru.talrolor.ui.cart.di.AlcoholScheduleExceptionRepositoryModule_ProvideAlcoholScheduleExceptionRepositoryFactory;
import ru.talrolor.ui.cart.di.CartModeRepositoryModule;
import ru.talrolor.ui.cart.di.CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory;
import ru.talrolor.ui.cart.di.LeaveOrderAtDoorSettingsModule;
import ru.talrolor.ui.cart.di.LeaveOrderAtDoorSettingsModule_ProvideUserDoorbellSettingsFactory;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule;
import ru.talrolor.ui.cart.di.NoProductRepositoryModule_ProvideNoProductActionsRepositoryFactory;
import ru.talrolor.ui.cart.di.OrderRepeatRepositoryModule;
import ru.talrolor.ui.cart.di.OrderRepeatRepositoryModule_ProvideOrderRepeatRepositoryFactory;
import ru.talrolor.ui.cart.di.WillBeSoonRepositoryModule;
import ru.talrolor.ui.cart.di.WillBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory;
import ru.talrolor.ui.core.di.NotifyModule;
import ru.talrolor.ui.core.di.NotifyModule_ProvideFlowGlobalSnackbarNotificatorFactory;
import ru.talrolor.ui.core.di.NotifyModule_ProvideGlobalSnackbarNotificatorFactory;
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator;
import ru.talrolor.ui.main.di.MainTabBarModule;
import ru.talrolor.ui.main.di.MainTabBarModule_ProvideTabBarElevationManagementRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideCopyOrderStatusRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideOrderGoodsScreenRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideOrderPickupTakeRepositoryFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory;
import ru.talrolor.ui.rate.di.RateAnalyticsModule_ProvideRateAnalyticsFactory;
import ru.talrolor.ui.support.methods.di.SupportSettingsModule_ProvideSupportMethodsDataSourceFactory;

/**
 * Holds the app-wide provider graph. A field wrapped in DoubleCheck.provider builds its object on
 * the first get() and returns that same instance on every later call, using double-checked
 * locking. An unwrapped factory builds a new object on every get().
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {

  public Provider<AlcoholScheduleErrorRepository> provideAlcoholScheduleExceptionRepositoryProvider;

  public Provider<AppErrorAnalyticsContext> provideAppErrorAnalyticsContextProvider;

  public Provider<CartJrpcNetInterface> provideCarJrpcNetInterfaceProvider;

  public Provider<ClipboardManager> provideClipboardManagerProvider;

  public Provider<CopyOrderStatusRepository> provideCopyOrderStatusRepositoryProvider;

  public Provider<CoreAddressRepository> provideCoreAddressRepositoryProvider2;

  public Provider<DeliveryIntervalTextFormatter> provideDeliveryIntervalTextFormatterProvider;

  public Provider<FlowGlobalSnackbarNotificator> provideFlowGlobalSnackbarNotificatorProvider;

  public Provider<FetcherQrCodeUrlRepository> provideGenerateQrCodeUrlRepository$cart_androidProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  public Provider<HiddenOrdersDataSource> provideHiddenOrdersDataSourceProvider;

  public Provider<NoProductActionsRepository> provideNoProductActionsRepositoryProvider;

  public Provider<NoProductNetInterface> provideNoProductNetInterface$cart_androidProvider;

  public Provider<NoProductRepository> provideNoProductRepository$cart_androidProvider;

  public Provider<WillBeSoonRepository> provideOnBoardingWillBeSoonRepositoryProvider;

  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;

  /**
   * This field holds the concrete factory type rather than a DoubleCheck wrapper, so each get()
   * creates a new order API object. Every consumer built in initialize14 shares this one factory
   * reference.
   */
  public CoreCartModule_ProvideOrderApi$cart_androidFactory provideOrderApi$cart_androidProvider;

  public Provider<OrderGoodsScreenRepository> provideOrderGoodsScreenRepositoryProvider;

  public Provider<OrderPickupTakeRepository> provideOrderPickupTakeRepositoryProvider;

  public Provider<OrderRepeatRepository> provideOrderRepeatRepositoryProvider;

  /**
   * This is an unscoped concrete factory, so each get() yields a new repository built from
   * context, toggles and brand config.
   */
  public PaymentsModule_ProvidePaymentAvailableRepositoryFactory providePaymentAvailableRepositoryProvider;

  public Provider<RateAnalytics> provideRateAnalyticsProvider;

  public KmpAddressModule_ProvideSelectedAddressesDataSourceFactory provideSelectedAddressesDataSourceProvider;

  public Provider<SuccessRateOrderRepository> provideSuccessRateOrderRepository$cart_androidProvider;

  public Provider<SupportMethodsDataSource> provideSupportMethodsDataSourceProvider;

  public Provider<TabBarElevationManagementRepository> provideTabBarElevationManagementRepositoryProvider;

  public Provider<UserLeaveOrderAtDoorSettings> provideUserDoorbellSettingsProvider;

  /**
   * Final fields are fixed during construction, so the factories built in initialize14 can read
   * them. The non-final fields above are assigned afterwards, some of them in initialize14.
   */
  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory stands in for a provider inside a dependency cycle. Its delegate is set
   * once, and a get() before that throws IllegalStateException.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  public final Provider<RetailBrandProvider> provideRetailBrandProvider;

  /**
   * This is an unscoped concrete factory. The will-be-soon and leave-at-door repositories each
   * receive it directly.
   */
  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

  public final Provider<BrandConfigProvider> provideBrandConfigProvider;

  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final Provider<SupportMessagesRepository> provideSupportMessagesRepositoryProvider;

  public final Provider<AppAddresses> provideAddressesProvider;

  public final Provider<AddressCopies> provideAddressCopiesProvider;

  public final Provider<AddressesService> provideAddressesServiceProvider;

  public final DelegateFactory provideCoreAnalyticsProvider;

  public final DelegateFactory provideRouterProvider;

  public final DelegateFactory provideNavigatorProvider;

  public final RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

  // Wires the cart, order, address, support, error and notification providers.
  public final void initialize14(CoreCartModule coreCartModule, PaymentsModule paymentsModule,
      NoProductRepositoryModule noProductRepositoryModule, CartModeRepositoryModule cartModeRepositoryModule,
      OrderRepeatRepositoryModule orderRepeatRepositoryModule,
      AlcoholScheduleExceptionRepositoryModule alcoholScheduleExceptionRepositoryModule,
      WillBeSoonRepositoryModule willBeSoonRepositoryModule,
      LeaveOrderAtDoorSettingsModule leaveOrderAtDoorSettingsModule, NotifyModule notifyModule,
      MainTabBarModule mainTabBarModule, CoreErrorModule coreErrorModule,
      AddressesServiceModule addressesServiceModule, AsyncHttpTransportFactory orderDetailsRepositoryModule) {
    // Assignment order in this method matters. A factory captures each provider reference at the
    // moment it is constructed, so any field read here must already hold its final value. The
    // DelegateFactory fields are the exception: they may still be empty now, as long as their
    // delegate is set before the first get().
    provideCopyOrderStatusRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideCopyOrderStatusRepositoryFactory(orderDetailsRepositoryModule, provideClipboardManagerProvider));
    provideOrderGoodsScreenRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideOrderGoodsScreenRepositoryFactory());
    provideOrderRepeatRepositoryProvider = DoubleCheck.provider(new OrderRepeatRepositoryModule_ProvideOrderRepeatRepositoryFactory());
    // This one is left unscoped, so each get() calls the payments module again and consumers do
    // not share a single repository instance.
    providePaymentAvailableRepositoryProvider = new PaymentsModule_ProvidePaymentAvailableRepositoryFactory(paymentsModule, provideApplicationContextProvider, provideTogglesRepositoryProvider, provideBrandConfigProvider);
    provideOrderPickupTakeRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideOrderPickupTakeRepositoryFactory(orderDetailsRepositoryModule, provideAppDispatchersProvider, provideCarJrpcNetInterfaceProvider));
    provideAlcoholScheduleExceptionRepositoryProvider = DoubleCheck.provider(new AlcoholScheduleExceptionRepositoryModule_ProvideAlcoholScheduleExceptionRepositoryFactory());
    provideOnBoardingWillBeSoonRepositoryProvider = DoubleCheck.provider(new WillBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory(willBeSoonRepositoryModule, providePreferencesApiProvider));
    // This must stay above the next line, which passes this field into the no-product repository
    // factory. Moved below it, that factory would capture the field's previous value instead.
    provideNoProductNetInterface$cart_androidProvider = DoubleCheck.provider((Provider) new GameModule_ProvideLentoManiaGameApiFactory(coreCartModule, provideRetrofitFactoryProvider, 1));
    // provideOrderApi$cart_androidProvider is not assigned in this method, so it has to be set
    // before initialize14 runs. The QR code repository below depends on it in the same way.
    provideNoProductRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideNoProductRepository$cart_androidFactory(coreCartModule, provideAppDispatchersProvider, provideNoProductNetInterface$cart_androidProvider, provideOrderApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    provideNoProductActionsRepositoryProvider = DoubleCheck.provider(new NoProductRepositoryModule_ProvideNoProductActionsRepositoryFactory());
    // This is also unscoped, so each get() builds a fresh data source from the addresses provider.
    provideSelectedAddressesDataSourceProvider = new KmpAddressModule_ProvideSelectedAddressesDataSourceFactory(provideAddressesProvider);
    provideRateAnalyticsProvider = DoubleCheck.provider(new RateAnalyticsModule_ProvideRateAnalyticsFactory(provideCoreAnalyticsProvider));
    provideSupportMethodsDataSourceProvider = DoubleCheck.provider(new SupportSettingsModule_ProvideSupportMethodsDataSourceFactory(provideAddressesServiceProvider, provideSupportMessagesRepositoryProvider, provideTogglesRepositoryProvider));
    provideGenerateQrCodeUrlRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideGenerateQrCodeUrlRepository$cart_androidFactory(coreCartModule, provideApplicationContextProvider, provideOrderApi$cart_androidProvider));
    provideSuccessRateOrderRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideSuccessRateOrderRepository$cart_androidFactory());
    // This factory is kept in a local and is never stored in a field. It is reached only through
    // the scoped repository built on the next line.
    KmpAddressModule_ProvideCoreAddressRepositoryFactory kmpCoreAddressRepositoryFactory = new KmpAddressModule_ProvideCoreAddressRepositoryFactory(provideAddressesProvider);
    provideCoreAddressRepositoryProvider2 = DoubleCheck.provider(new AddressesServiceModule_ProvideCoreAddressRepositoryFactory(addressesServiceModule, kmpCoreAddressRepositoryFactory, provideAddressCopiesProvider));
    provideTabBarElevationManagementRepositoryProvider = DoubleCheck.provider(new MainTabBarModule_ProvideTabBarElevationManagementRepositoryFactory());
    provideUserDoorbellSettingsProvider = DoubleCheck.provider(new LeaveOrderAtDoorSettingsModule_ProvideUserDoorbellSettingsFactory(leaveOrderAtDoorSettingsModule, providePreferencesApiProvider));
    provideAppErrorAnalyticsContextProvider = DoubleCheck.provider(new CoreErrorModule_ProvideAppErrorAnalyticsContextFactory());
    // This must come after the error analytics context above and before the plain snackbar
    // notificator on the next line, which is built from this provider. Navigator and router are
    // DelegateFactory instances, so they are resolved only when the notificator is first created.
    provideFlowGlobalSnackbarNotificatorProvider = DoubleCheck.provider(new NotifyModule_ProvideFlowGlobalSnackbarNotificatorFactory(notifyModule, provideNavigatorProvider, provideRouterProvider, provideApplicationContextProvider, provideAppErrorAnalyticsContextProvider));
    provideGlobalSnackbarNotificatorProvider = DoubleCheck.provider(new NotifyModule_ProvideGlobalSnackbarNotificatorFactory(notifyModule, provideFlowGlobalSnackbarNotificatorProvider));
    // This reuses the shared static factory instance instead of allocating a new one. DoubleCheck
    // still keeps the single data source it returns.
    provideHiddenOrdersDataSourceProvider = DoubleCheck.provider(OrderHistoryDataSourceModule_ProvideHiddenOrdersDataSourceFactory.InstanceHolder.INSTANCE);
    provideOnesAddedToCartRepositoryProvider = DoubleCheck.provider(new CartModeRepositoryModule_ProvideOnesAddedToCartRepositoryFactory());
    provideDeliveryIntervalTextFormatterProvider = DoubleCheck.provider(new IntervalFormatterModule_ProvideDeliveryIntervalTextFormatterFactory(provideApplicationContextProvider, provideRetailBrandProvider));
  }
}
