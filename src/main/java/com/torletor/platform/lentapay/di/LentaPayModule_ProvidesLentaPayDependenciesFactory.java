/*
 * Assembles the dependencies object for the LentaPay feature from 41 injected providers. The
 * constructor only stores the providers. Nothing is resolved until get(), which calls each
 * provider's get() once, in field order, and passes 40 of the results positionally into
 * LentaPayModule$providesLentaPayDependencies$1. Nothing is cached here, so every get() builds a
 * new dependencies object and calls every provider again; whether the inner objects are shared
 * depends on those providers. If any provider throws, the providers after it are not called and no
 * object is built.
 */
package com.torletor.platform.lentapay.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository;
import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.PayApprovementRepository;
import com.torletor.platform.lentapay.SubscriptionProgressRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideSberbankPaymentsRepositoryFactory;
import com.torletor.platform.payments.di.PaymentsModule_ProvideYandexPaymentsRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.payments.repository.SberbankPaymentsRepository;
import com.torletor.platform.payments.repository.YandexPaymentsRepository;
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserXRecordingRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Factory type, so get() is declared to return Object and the compiler does not
 * check what it produces against any dependencies interface.
 */
public final class LentaPayModule_ProvidesLentaPayDependenciesFactory implements Factory {
  /**
   * Fields are public final and set once in the constructor. Most constructor parameters are raw,
   * so the generic type on a field is not enforced when it is assigned; a provider of the wrong
   * type fails only at the matching implicit cast in get(), with a ClassCastException.
   */
  public final Provider<LentaPayAnalytics> analyticsProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<Context> contextProvider;

  /**
   * This field holds a Provider of TokenProvider rather than a token provider itself, which is why
   * get() names its resolved value tokenProviderValue instead of reusing this name.
   */
  public final Provider<TokenProvider> tokenProvider;

  /**
   * This is a DelegateFactory according to the constructor, and get() still calls it. A missing
   * delegate or a failure inside it therefore aborts get(), even though its value goes nowhere.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<LentaPayErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<LentaPayRepository> lentaPayRepositoryProvider;

  public final Provider<AccountsListRepository> accountsListRepositoryProvider;

  public final Provider<ChooseBankShownByBankPayloadRepository> chooseBankShownByBankPayloadRepositoryProvider;

  public final Provider<SubscriptionProgressRepository> subscriptionProgressRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public final Provider<PayApprovementRepository> payApprovementRepositoryProvider;

  public final Provider<UserPropertyAnalytics> userPropertyAnalyticsProvider;

  public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<UserXRecordingRepository> userXRecordingRepositoryProvider;

  public final Provider<PaymentTypesDataSource> paymentTypesDataSourceProvider;

  public final Provider<PaymentRepository> paymmentRepositoryProvider;

  public final Provider<PaymentMethodResultDataSource> paymentMethodResultDataSourceProvider;

  public final Provider<PaymentBindingTaldavelRepository> paymentBindingTaldavelRepositoryProvider;

  public final Provider<PaymentBindingAddRepository> paymentBindingAddRepositoryProvider;

  public final Provider<AddCardResultDataSource> addCardResultDataSourceProvider;

  public final Provider<SberbankPaymentsRepository> sberbankPaymentsRepositoryProvider;

  public final Provider<YandexPaymentsRepository> yandexPaymentsRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Resolved late in get(), 33rd of 41, but passed second when the dependencies object is
   * constructed.
   */
  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<ScreenPushHandlerContainer> pushHandlerContainerProvider;

  public final Provider<ChooseBankRequiresLoginRepository> chooseBankRequiresLoginRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<PaymentBindingErrorMessageProvider> bindingErrorMessageProvider;

  public final Provider<ApplicationType> applicationTypeProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<ApprovementDialogWasClosedRepository> approvementDialogWasClosedRepositoryProvider;

  /**
   * Four parameters are Dagger DelegateFactory instances (router, logger, netClientConfig,
   * cachedUserRepository). Five are concrete generated factories (authStatusDataSource,
   * paymentAvailable, sberbank, yandex, applicationType), and the rest are raw Provider. All of
   * them end up behind Provider fields, and the parameter order here matches the field order.
   */
  public LentaPayModule_ProvidesLentaPayDependenciesFactory(
      Provider analyticsProvider, DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider contextProvider, Provider tokenProvider,
      DelegateFactory netClientConfigProvider,
      Provider errorTextFormatterProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider togglesRepositoryProvider,
      Provider lentaPayRepositoryProvider,
      Provider accountsListRepositoryProvider,
      Provider chooseBankShownByBankPayloadRepositoryProvider,
      Provider subscriptionProgressRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider notificationManagerCompatProvider,
      Provider payApprovementRepositoryProvider,
      Provider userPropertyAnalyticsProvider,
      Provider cartCheckoutRepositoryProvider,
      Provider paymentMethodsRepositoryProvider,
      Provider addressesServiceProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider userXRecordingRepositoryProvider,
      Provider paymentTypesDataSourceProvider,
      Provider paymmentRepositoryProvider,
      Provider paymentMethodResultDataSourceProvider,
      Provider paymentBindingTaldavelRepositoryProvider,
      Provider paymentBindingAddRepositoryProvider,
      Provider addCardResultDataSourceProvider,
      PaymentsModule_ProvideSberbankPaymentsRepositoryFactory sberbankPaymentsRepositoryProvider,
      PaymentsModule_ProvideYandexPaymentsRepositoryFactory yandexPaymentsRepositoryProvider,
      Provider orderRepositoryProvider,
      Provider cartAnalyticsProvider,
      Provider pushHandlerContainerProvider,
      Provider chooseBankRequiresLoginRepositoryProvider,
      Provider cartCacheProvider,
      Provider bindingErrorMessageProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider brandConfigProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider approvementDialogWasClosedRepositoryProvider) {
    // Only references are stored and no provider is called. Construction therefore still works if
    // a DelegateFactory receives its delegate afterwards, as long as that happens before the first
    // get().
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.tokenProvider = tokenProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.lentaPayRepositoryProvider = lentaPayRepositoryProvider;
    this.accountsListRepositoryProvider = accountsListRepositoryProvider;
    this.chooseBankShownByBankPayloadRepositoryProvider = chooseBankShownByBankPayloadRepositoryProvider;
    this.subscriptionProgressRepositoryProvider = subscriptionProgressRepositoryProvider;
    // The concrete AuthStatusDataSourceModule factory is held behind the generic Provider field.
    // Later code sees only get() and cannot tell it apart from the other providers.
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.payApprovementRepositoryProvider = payApprovementRepositoryProvider;
    this.userPropertyAnalyticsProvider = userPropertyAnalyticsProvider;
    this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.userXRecordingRepositoryProvider = userXRecordingRepositoryProvider;
    this.paymentTypesDataSourceProvider = paymentTypesDataSourceProvider;
    this.paymmentRepositoryProvider = paymmentRepositoryProvider;
    this.paymentMethodResultDataSourceProvider = paymentMethodResultDataSourceProvider;
    this.paymentBindingTaldavelRepositoryProvider = paymentBindingTaldavelRepositoryProvider;
    this.paymentBindingAddRepositoryProvider = paymentBindingAddRepositoryProvider;
    this.addCardResultDataSourceProvider = addCardResultDataSourceProvider;
    this.sberbankPaymentsRepositoryProvider = sberbankPaymentsRepositoryProvider;
    this.yandexPaymentsRepositoryProvider = yandexPaymentsRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.pushHandlerContainerProvider = pushHandlerContainerProvider;
    this.chooseBankRequiresLoginRepositoryProvider = chooseBankRequiresLoginRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.bindingErrorMessageProvider = bindingErrorMessageProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.approvementDialogWasClosedRepositoryProvider = approvementDialogWasClosedRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Providers are called strictly in field order, once each. The order matters for any side
    // effects inside them and decides which failure surfaces first when several would fail.
    LentaPayAnalytics analytics = analyticsProvider.get();
    // The router, logger and cachedUserRepository providers are DelegateFactory instances.
    // Dagger's DelegateFactory throws IllegalStateException from get() if its delegate has not
    // been set, so the component must finish wiring them before this method first runs.
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    Context context = contextProvider.get();
    // Named tokenProviderValue so that it does not shadow the tokenProvider field.
    TokenProvider tokenProviderValue = tokenProvider.get();
    // resolved but not passed on to the dependencies object
    netClientConfigProvider.get();
    LentaPayErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    LentaPayRepository lentaPayRepository = lentaPayRepositoryProvider.get();
    AccountsListRepository accountsListRepository = accountsListRepositoryProvider.get();
    ChooseBankShownByBankPayloadRepository chooseBankShownByBankPayloadRepository = chooseBankShownByBankPayloadRepositoryProvider.get();
    SubscriptionProgressRepository subscriptionProgressRepository = subscriptionProgressRepositoryProvider.get();
    // This comes from the concrete AuthStatusDataSourceModule factory, so the data source is
    // whatever that factory builds on each call. Nothing here reuses an earlier result.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    NotificationManagerCompat notificationManager = notificationManagerCompatProvider.get();
    PayApprovementRepository payApprovementRepository = payApprovementRepositoryProvider.get();
    // Resolved 18th but passed 24th, right after paymentTypesDataSource, in the constructor call
    // below.
    UserPropertyAnalytics userPropertyAnalytics = userPropertyAnalyticsProvider.get();
    CartCheckoutRepository cartCheckoutRepository = cartCheckoutRepositoryProvider.get();
    PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // paymentAvailable, sberbank and yandex come from concrete PaymentsModule factories, so their
    // instancing follows those factories rather than any scope declared here.
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    UserXRecordingRepository userXRecordingRepository = userXRecordingRepositoryProvider.get();
    PaymentTypesDataSource paymentTypesDataSource = paymentTypesDataSourceProvider.get();
    // Read from the paymmentRepositoryProvider field. It is resolved before
    // paymentMethodResultDataSource but passed after it in the constructor call.
    PaymentRepository paymentRepository = paymmentRepositoryProvider.get();
    PaymentMethodResultDataSource paymentMethodResultDataSource = paymentMethodResultDataSourceProvider.get();
    PaymentBindingTaldavelRepository paymentBindingTaldavelRepository = paymentBindingTaldavelRepositoryProvider.get();
    PaymentBindingAddRepository paymentBindingAddRepository = paymentBindingAddRepositoryProvider.get();
    AddCardResultDataSource addCardResultDataSource = addCardResultDataSourceProvider.get();
    SberbankPaymentsRepository sberbankPaymentsRepository = sberbankPaymentsRepositoryProvider.get();
    YandexPaymentsRepository yandexPaymentsRepository = yandexPaymentsRepositoryProvider.get();
    OrderRepository orderRepository = orderRepositoryProvider.get();
    // Resolved after orderRepository, yet it becomes the second constructor argument, right after
    // analytics.
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    ScreenPushHandlerContainer pushHandlerContainer = pushHandlerContainerProvider.get();
    ChooseBankRequiresLoginRepository chooseBankRequiresLoginRepository = chooseBankRequiresLoginRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    PaymentBindingErrorMessageProvider bindingErrorMessage = bindingErrorMessageProvider.get();
    // Supplied by the concrete AppModule application-type factory. Like the other results, it is
    // fetched anew on every get().
    ApplicationType applicationType = applicationTypeProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    // The cachedUserRepository provider is the last DelegateFactory resolved here. If its delegate
    // is unset, get() fails only after 39 providers have already run.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    ApprovementDialogWasClosedRepository approvementDialogWasClosedRepository = approvementDialogWasClosedRepositoryProvider.get();
    // Arguments follow the positional order of the LentaPayModule$providesLentaPayDependencies$1
    // constructor, which differs from the resolution order above. cartAnalytics comes second,
    // togglesRepository comes before errorTextFormatter, userPropertyAnalytics follows
    // paymentTypesDataSource, and paymentRepository follows paymentMethodResultDataSource. The net
    // client config value is left out, so 40 values are passed.
    return new LentaPayModule$providesLentaPayDependencies$1(analytics, cartAnalytics, router, dispatchers, logger, context, tokenProviderValue, togglesRepository, errorTextFormatter, globalSnackbarNotificator, lentaPayRepository, accountsListRepository, chooseBankShownByBankPayloadRepository, subscriptionProgressRepository, authStatusDataSource, notificationManager, payApprovementRepository, cartCheckoutRepository, paymentMethodsRepository, addressesService, paymentAvailableRepository, userXRecordingRepository, paymentTypesDataSource, userPropertyAnalytics, paymentMethodResultDataSource, paymentRepository, paymentBindingTaldavelRepository, paymentBindingAddRepository, addCardResultDataSource, sberbankPaymentsRepository, yandexPaymentsRepository, orderRepository, pushHandlerContainer, chooseBankRequiresLoginRepository, cartCache, bindingErrorMessage, applicationType, brandConfig, cachedUserRepository, approvementDialogWasClosedRepository);
  }
}
