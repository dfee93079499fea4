/*
 * Assembles a RateDependenciesImpl: the aggregate that other factories in this package read their
 * collaborators from through getters such as getScope() and getRateRepository(). The constructor
 * only stores one provider per collaborator, some typed as DelegateFactory or as concrete
 * generated factories. get() resolves every provider in a fixed order and passes the results
 * positionally to RateDependenciesImpl. The class holds thirty providers, and twenty-nine values
 * reach the result; the NetClientConfig value is the one dropped. A new RateDependenciesImpl is
 * created on each call, so any sharing of collaborators depends on the providers themselves.
 */
package com.torletor.platform.rate.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.rate.RateFactory;
import com.torletor.kmp.rate.data.RateFeedbackHttpClient;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.TipsAnalyticsRepository;
import com.torletor.platform.cart.TipsRepository;
import com.torletor.platform.cart.android.OrderStateCodeDataSource;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository;
import com.torletor.platform.rate.api.mvi.EvaluateOrderHostResolver;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CheckRateOrderShownDataSource;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;
import com.torletor.platform.user.UserXRecordingRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class RateModule_ProvidesRateDependenciesFactory implements Factory {
  /**
   * Router, logger and NetClientConfig arrive as DelegateFactory instances, so their delegates
   * must be set before get() runs or resolution fails.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * Arrives typed as the payments module's generated factory rather than as a plain Provider.
   */
  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<TipsRepository> tipsRepositoryProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  /**
   * Unlike the other fields, this one carries no type name before "Provider"; its value becomes
   * the local tokenSource in get().
   */
  public final Provider<TokenProvider> tokenProvider;

  public final Provider<Context> contextProvider;

  public final Provider<TipsAnalyticsRepository> tipsAnalyticsRepositoryProvider;

  public final Provider<RateAppIsNeedShowRepository> rateAppIsNeedShowRepositoryProvider;

  public final Provider<CheckRateOrderShownDataSource> checkRateOrderShownDataSourceProvider;

  public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

  /**
   * Supplies the TogglesRepository, which is distinct from togglesProvider below, which supplies
   * the Toggle type; both values are passed on.
   */
  public final Provider<TogglesRepository> toggleRepositoryProvider;

  /**
   * Supplies the analytics through the support module's generated factory, which the constructor
   * receives directly.
   */
  public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;

  public final Provider<OrderStateCodeDataSource> orderStateCodeDataSourceProvider;

  public final Provider<UserXRecordingRepository> userXRecordingRepositoryProvider;

  /**
   * Arrives as the concrete RateDependenciesModule_ProvideRateRepositoryFactory, so this module's
   * own rate repository binding is used.
   */
  public final Provider<RateRepository> rateRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;

  /**
   * Arrives as the auth module's generated
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CoroutineScope> scopeProvider;

  /**
   * Supplies a BrandConfigProvider; its value is the last argument to RateDependenciesImpl even
   * though it is resolved earlier.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<RateOrderBottomSheetVisibility> rateOrderBottomSheetVisibilityProvider;

  public final Provider<EvaluateOrderHostResolver> evaluateOrderHostResolverProvider;

  public final Provider<RateFactory> rateFactoryProvider;

  public final Provider<RateFeedbackHttpClient> rateFeedbackProvider;

  public final Provider<Toggle> togglesProvider;

  /**
   * Most parameters are raw Provider types, so their element types are not checked here. A
   * provider that yields the wrong type shows up as a ClassCastException when get() assigns its
   * value to a typed local.
   */
  public RateModule_ProvidesRateDependenciesFactory(DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider successRateOrderRepositoryProvider,
      DelegateFactory netClientConfigProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider orderRepositoryProvider,
      Provider tipsRepositoryProvider,
      Provider sessionTokenDataSourceProvider,
      Provider sessionInvalidationRequesterProvider,
      Provider tokenProvider, Provider contextProvider,
      Provider tipsAnalyticsRepositoryProvider,
      Provider rateAppIsNeedShowRepositoryProvider,
      Provider checkRateOrderShownDataSourceProvider,
      Provider supportMethodsDataSourceProvider,
      Provider toggleRepositoryProvider,
      SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider,
      Provider orderStateCodeDataSourceProvider,
      Provider userXRecordingRepositoryProvider,
      RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider,
      Provider globalSnackbarProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider scopeProvider, Provider brandConfigProvider,
      Provider rateOrderBottomSheetVisibilityProvider,
      Provider evaluateOrderHostResolverProvider,
      Provider rateFactoryProvider,
      Provider rateFeedbackProvider, Provider togglesProvider) {
    // Each argument is stored as given and nothing is resolved yet, so no collaborator is created
    // until get() is called.
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.successRateOrderRepositoryProvider = successRateOrderRepositoryProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.tipsRepositoryProvider = tipsRepositoryProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.tokenProvider = tokenProvider;
    this.contextProvider = contextProvider;
    this.tipsAnalyticsRepositoryProvider = tipsAnalyticsRepositoryProvider;
    this.rateAppIsNeedShowRepositoryProvider = rateAppIsNeedShowRepositoryProvider;
    this.checkRateOrderShownDataSourceProvider = checkRateOrderShownDataSourceProvider;
    this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
    this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
    this.orderStateCodeDataSourceProvider = orderStateCodeDataSourceProvider;
    this.userXRecordingRepositoryProvider = userXRecordingRepositoryProvider;
    this.rateRepositoryProvider = rateRepositoryProvider;
    this.globalSnackbarProvider = globalSnackbarProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.rateOrderBottomSheetVisibilityProvider = rateOrderBottomSheetVisibilityProvider;
    this.evaluateOrderHostResolverProvider = evaluateOrderHostResolverProvider;
    this.rateFactoryProvider = rateFactoryProvider;
    this.rateFeedbackProvider = rateFeedbackProvider;
    this.togglesProvider = togglesProvider;
  }

  @Override
  public Object get() {
    // Providers are called in field order, so any creation side effects of the collaborators
    // happen in this sequence, before the result is constructed.
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    SuccessRateOrderRepository successRateOrderRepository = successRateOrderRepositoryProvider.get();
    // The config is resolved but not passed on to the dependencies.
    netClientConfigProvider.get();
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    OrderRepository orderRepository = orderRepositoryProvider.get();
    TipsRepository tipsRepository = tipsRepositoryProvider.get();
    SessionTokenDataSource sessionTokenDataSource = sessionTokenDataSourceProvider.get();
    SessionInvalidationRequester sessionInvalidationRequester = sessionInvalidationRequesterProvider.get();
    // The value is held as tokenSource because the name tokenProvider is already taken by the
    // field.
    TokenProvider tokenSource = tokenProvider.get();
    Context context = contextProvider.get();
    TipsAnalyticsRepository tipsAnalyticsRepository = tipsAnalyticsRepositoryProvider.get();
    RateAppIsNeedShowRepository rateAppIsNeedShowRepository = rateAppIsNeedShowRepositoryProvider.get();
    CheckRateOrderShownDataSource checkRateOrderShownDataSource = checkRateOrderShownDataSourceProvider.get();
    SupportMethodsDataSource supportMethodsDataSource = supportMethodsDataSourceProvider.get();
    TogglesRepository toggleRepository = toggleRepositoryProvider.get();
    SupportMethodsAnalytics supportMethodsAnalytics = supportMethodsAnalyticsProvider.get();
    OrderStateCodeDataSource orderStateCodeDataSource = orderStateCodeDataSourceProvider.get();
    UserXRecordingRepository userXRecordingRepository = userXRecordingRepositoryProvider.get();
    RateRepository rateRepository = rateRepositoryProvider.get();
    GlobalSnackbarNotificator globalSnackbar = globalSnackbarProvider.get();
    // Resolved before the scope, although the two are passed to the constructor in the opposite
    // order.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    CoroutineScope scope = scopeProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    RateOrderBottomSheetVisibility rateOrderBottomSheetVisibility = rateOrderBottomSheetVisibilityProvider.get();
    EvaluateOrderHostResolver evaluateOrderHostResolver = evaluateOrderHostResolverProvider.get();
    RateFactory rateFactory = rateFactoryProvider.get();
    RateFeedbackHttpClient rateFeedback = rateFeedbackProvider.get();
    // Toggle is resolved last but passed second to last, ahead of brandConfig.
    Toggle toggles = togglesProvider.get();
    // The argument order differs from the resolution order. sessionTokenDataSource and
    // sessionInvalidationRequester come before paymentAvailableRepository, scope comes before
    // authStatusDataSource, and brandConfig comes last. Keep this order in step with the
    // RateDependenciesImpl constructor, since it is the only thing that matches values to
    // parameters.
    return new RateDependenciesImpl(router, dispatchers, logger,
        successRateOrderRepository, sessionTokenDataSource, sessionInvalidationRequester,
        paymentAvailableRepository, orderRepository, tipsRepository, tokenSource, context,
        tipsAnalyticsRepository, rateAppIsNeedShowRepository, checkRateOrderShownDataSource,
        supportMethodsDataSource, toggleRepository, supportMethodsAnalytics,
        orderStateCodeDataSource, userXRecordingRepository, rateRepository, globalSnackbar, scope,
        authStatusDataSource, rateOrderBottomSheetVisibility, evaluateOrderHostResolver,
        rateFactory, rateFeedback, toggles, brandConfig);
  }
}
