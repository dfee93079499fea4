package ru.talrolor.di;

import android.content.ClipboardManager;
import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartEditJrpcNetInterface;
import com.torletor.platform.cart.android.CartEditRestNetInterface;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideBaseCheckoutStateRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCarJrpcNetInterfaceFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartCheckoutRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartEditJrpcNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartEditRestNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideCartNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideEditOrderRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentMethodsRepositoryFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentsApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePurchasesApi$cart_androidFactory;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.di.CartModule;
import com.torletor.platform.cart.di.CartModule_ProvideDeliveryIntervalEditRepositoryFactory;
import com.torletor.platform.cart.di.CartModule_ProvideEditAddressEditRepositoryFactory;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.netclient.DeliveryTypeProvider;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;
import com.torletor.platform.orderhistory.di.OrderHistoryRepositoryModule_ProvideOrderHistoryRepositoryFactory;
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import io.sentry.AsyncHttpTransportFactory;

import spay.payment.Yu;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import ru.talrolor.ui.cart.di.PaymentMethodRepositoryDataSourceModule;
import ru.talrolor.ui.cart.di.PaymentMethodRepositoryDataSourceModule_ProvidePaymentMethodsDataSourceFactory;
import ru.talrolor.ui.main.di.AvailableDiscountsModule;
import ru.talrolor.ui.main.di.AvailableDiscountsModule_ProvideAvailableDiscountsRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideCheckoutIntervalChangedSignalRepositoryFactory;
import ru.talrolor.ui.orderdetails.di.OrderDetailsRepositoryModule_ProvideCheckoutStateRepositoryFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory;
import ru.talrolor.ui.profile.di.ProfileRetrofitModule_ProvideJrpcRetrofitFactory;

/**
 * Holds one provider per binding. Scoped bindings are wrapped in DoubleCheck and return the same
 * instance on every get(), while unscoped factories create a new object on every get().
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * Non-final providers are null until initialize13 assigns them.
   */
  public Provider<AddressChangeDataSource> provideAddressChangeDataSourceProvider;

  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider;

  public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;

  public Provider<BaseCheckoutStateRepository> provideBaseCheckoutStateRepository$cart_androidProvider;

  public Provider<CartJrpcNetInterface> provideCarJrpcNetInterfaceProvider;

  public CoreCartModule_ProvideCartApi$cart_androidFactory provideCartApi$cart_androidProvider;

  public Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider;

  public Provider<CartEditJrpcNetInterface> provideCartEditJrpcNetInterface$cart_androidProvider;

  public Provider<CartEditRestNetInterface> provideCartEditRestNetInterface$cart_androidProvider;

  public Provider<CoreCartNetInterface> provideCartNetInterface$cart_androidProvider;

  public Provider<CheckoutIntervalChangedSignalRepository> provideCheckoutIntervalChangedSignalRepositoryProvider;

  public Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider;

  public Provider<ClipboardManager> provideClipboardManagerProvider;

  public Yu provideDeliveryApi$cart_androidProvider;

  public Provider<DeliveryIntervalEditRepository> provideDeliveryIntervalEditRepositoryProvider;

  public Provider<EditAddressEditRepository> provideEditAddressEditRepositoryProvider;

  public Provider<EditOrderRepository> provideEditOrderRepository$cart_androidProvider;

  public Provider<Retrofit> provideJrpcRetrofitProvider;

  public CoreCartModule_ProvideOrderApi$cart_androidFactory provideOrderApi$cart_androidProvider;

  public Provider<OrderHistoryRepository> provideOrderHistoryRepositoryProvider;

  public Provider<OrderRepository> provideOrderRepositoryProvider;

  public Provider<PaymentTypesDataSource> providePaymentMethodsDataSourceProvider;

  public Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider;

  public SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory provideSupportMethodsAnalyticsProvider;

  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory can be handed to other factories before its real provider is set; get()
   * fails until setDelegate has been called, so nothing here may call get() on it during setup.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  public final Provider<OkHttpClient> provideBaseOkHttpClientProvider;

  public final Provider<BrandConfigProvider> provideBrandConfigProvider;

  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final DelegateFactory provideCoreAnalyticsProvider;

  public final Provider<DeliveryTypeProvider> provideDeliveryTypeProvider;

  public final Provider<TokenProvider> provideTokenProvider;

  public final DelegateFactory provideNetClientConfig$lentaonlineProvider;

  /**
   * Supplies an Optional that is always present for the experiments header resolver.
   */
  public final DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfExperimentsHeaderResolverProvider;

  public final Provider<SnowPlowHealthMetrics> provideSnowPlowHealthMetricsProvider;

  public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;

  public final Provider<GoodsMapper> provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider;

  public final RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

  public final Provider<CartRestNetInterface> provideCarRestNetInterfaceProvider;

  public final CoreCartModule_ProvidePaymentsApi$cart_androidFactory providePaymentsApi$cart_androidProvider;

  /**
   * Each factory built here keeps the provider fields it is given at construction, so a field has
   * to be assigned before any later statement passes it on; passing one that is still null leaves
   * that factory holding null. The final fields read here are only valid once they have been
   * assigned before this call.
   */
  public final void initialize13(
      final RetrofitFactoryModule retrofitFactoryModuleParam, final CoreCartModule coreCartModuleParam,
      final CartModule cartModuleParam,
      final PaymentMethodRepositoryDataSourceModule paymentMethodRepositoryDataSourceModuleParam,
      final AvailableDiscountsModule availableDiscountsModuleParam,
      final AsyncHttpTransportFactory asyncHttpTransportFactoryParam) {
    // Not wrapped in DoubleCheck, so every get() builds a fresh instance. It reads analytics
    // through a DelegateFactory, so the first get() must happen after that delegate is set.
    this.provideSupportMethodsAnalyticsProvider = new SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory(provideCoreAnalyticsProvider);
    // DoubleCheck keeps one instance per component and creates it on the first get(), even when
    // several threads ask at once.
    this.provideDeliveryIntervalEditRepositoryProvider = DoubleCheck.provider(new CartModule_ProvideDeliveryIntervalEditRepositoryFactory());
    this.provideEditAddressEditRepositoryProvider = DoubleCheck.provider(new CartModule_ProvideEditAddressEditRepositoryFactory());
    // The shared stateless factory instance is reused, and DoubleCheck still makes the data source
    // itself a single instance.
    this.provideAddressChangeDataSourceProvider = DoubleCheck.provider(OrderHistoryDataSourceModule_ProvideAddressChangeDataSourceFactory.InstanceHolder.INSTANCE);
    // Assigned before 168, which captures this field for the cart JRPC interface.
    this.provideJrpcRetrofitProvider = DoubleCheck.provider(new ProfileRetrofitModule_ProvideJrpcRetrofitFactory(provideRetrofitFactoryProvider));
    this.provideCarJrpcNetInterfaceProvider = DoubleCheck.provider(new CoreCartModule_ProvideCarJrpcNetInterfaceFactory(coreCartModuleParam, provideJrpcRetrofitProvider));
    // Not memoized and assigned before 173, which passes this field as the delivery API argument.
    this.provideDeliveryApi$cart_androidProvider = new Yu(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    // Cart and order API factories are unscoped, so each get() creates a new API instance; both
    // are shared with 176 and 179.
    this.provideCartApi$cart_androidProvider = new CoreCartModule_ProvideCartApi$cart_androidFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    this.provideOrderApi$cart_androidProvider = new CoreCartModule_ProvideOrderApi$cart_androidFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    this.provideAvailableDiscountsRepositoryProvider = DoubleCheck.provider(new AvailableDiscountsModule_ProvideAvailableDiscountsRepositoryFactory());
    // Every argument must already be set: the JRPC interface, the delivery, cart and order APIs,
    // and the discounts repository are assigned just above, and the rest are final fields.
    // DoubleCheck makes the repository a single instance per component, created on the first
    // get().
    this.provideCartCheckoutRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartCheckoutRepositoryFactory(coreCartModuleParam, provideCarRestNetInterfaceProvider, provideCarJrpcNetInterfaceProvider, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideDeliveryApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider, provideCartApi$cart_androidProvider, provideOrderApi$cart_androidProvider, providePaymentsApi$cart_androidProvider, provideAvailableDiscountsRepositoryProvider));
    this.provideCartEditRestNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartEditRestNetInterface$cart_androidFactory(coreCartModuleParam, provideRetrofitFactoryProvider));
    this.provideCartEditJrpcNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartEditJrpcNetInterface$cart_androidFactory(coreCartModuleParam, provideRetrofitFactoryProvider));
    // Depends on the two edit interfaces from 174 and 175, so it must stay below them.
    this.provideEditOrderRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideEditOrderRepository$cart_androidFactory(coreCartModuleParam, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideCartEditRestNetInterface$cart_androidProvider, provideCartEditJrpcNetInterface$cart_androidProvider, provideCartApi$cart_androidProvider, provideOrderApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    this.provideCartNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideCartNetInterface$cart_androidFactory(coreCartModuleParam, provideRetrofitFactoryProvider));
    // Kept local because no other provider in this component uses it.
    CoreCartModule_ProvidePurchasesApi$cart_androidFactory providePurchasesApi$cart_androidProvider = new CoreCartModule_ProvidePurchasesApi$cart_androidFactory(coreCartModuleParam, provideApiGatewayRetrofitFactoryProvider);
    // Reads the cart net interface from 177 and the local purchases factory from 178, which is
    // used only here.
    this.provideOrderRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvideOrderRepositoryFactory(coreCartModuleParam, provideCartNetInterface$cart_androidProvider, provideAppDispatchersProvider, provideNetClientConfig$lentaonlineProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideOrderApi$cart_androidProvider, providePurchasesApi$cart_androidProvider, provideLentaLoggerProvider, provideTogglesRepositoryProvider));
    // Unscoped, so every get() builds a new gateway instance from the current config, token and
    // toggle providers.
    this.provideApiGatewayRetrofitFactoryV2Provider = new RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory(retrofitFactoryModuleParam, provideNetClientConfig$lentaonlineProvider, provideDeliveryTypeProvider, provideTokenProvider, provideTogglesRepositoryProvider, optionalOfExperimentsHeaderResolverProvider, provideSnowPlowHealthMetricsProvider, provideLentaLoggerProvider, provideBaseOkHttpClientProvider);
    // Needs both the order repository from 179 and the V2 gateway factory from 180, so it must
    // come after them.
    this.provideOrderHistoryRepositoryProvider = DoubleCheck.provider(new OrderHistoryRepositoryModule_ProvideOrderHistoryRepositoryFactory(provideBrandConfigProvider, provideOrderRepositoryProvider, provideTogglesRepositoryProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideApiGatewayRetrofitFactoryV2Provider));
    this.provideBaseCheckoutStateRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideBaseCheckoutStateRepository$cart_androidFactory());
    this.provideCheckoutIntervalChangedSignalRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideCheckoutIntervalChangedSignalRepositoryFactory());
    // The base checkout state and interval signal repositories from 182 and 183 must exist first.
    this.provideCheckoutStateRepositoryProvider = DoubleCheck.provider(new OrderDetailsRepositoryModule_ProvideCheckoutStateRepositoryFactory(asyncHttpTransportFactoryParam, provideBaseCheckoutStateRepository$cart_androidProvider, provideCheckoutIntervalChangedSignalRepositoryProvider));
    this.providePaymentMethodsDataSourceProvider = DoubleCheck.provider(new PaymentMethodRepositoryDataSourceModule_ProvidePaymentMethodsDataSourceFactory());
    // Built after its data source on 185.
    this.providePaymentMethodsRepositoryProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentMethodsRepositoryFactory(coreCartModuleParam, providePaymentMethodsDataSourceProvider));
    // Built from the application context rather than an activity, and held once per component by
    // DoubleCheck.
    this.provideClipboardManagerProvider = DoubleCheck.provider(new AppModule_ProvideClipboardManagerFactory(provideApplicationContextProvider));
  }
}
