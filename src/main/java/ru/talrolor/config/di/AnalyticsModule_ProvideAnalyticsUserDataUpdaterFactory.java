/*
 * Builds an AnalyticsUserDataUpdaterImpl from nine injected providers. The constructor only stores
 * the providers, and nothing is resolved until get() runs. At that point each provider is asked
 * for its value once, and the results go straight into the implementation's constructor. Three of
 * the inputs arrive as DelegateFactory instances, so the graph must set their delegates before
 * get() is first called.
 */
package ru.talrolor.config.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.notification.status.NotificationStatusChecker;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.analytics.AnalyticsUserDataUpdaterImpl;
import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.di.NotificationsModule_ProvideNotificationStatusCheckerFactory;

public final class AnalyticsModule_ProvideAnalyticsUserDataUpdaterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public final Provider<StoreType> storeTypeProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;

  public final Provider<NotificationStatusChecker> notificationStatusCheckerProvider;

  /**
   * Accepts the module and some concrete factory types but keeps only the nine providers, each in
   * the field whose type matches it. These providers feed the implementation's constructor in
   * get(), so that constructor's parameter order decides where each one must go.
   */
  public AnalyticsModule_ProvideAnalyticsUserDataUpdaterFactory(AnalyticsModule module,
      Provider contextProvider, Provider cartCacheProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      DelegateFactory coreAnalyticsProvider, Provider storeTypeProvider,
      DelegateFactory lentaLoggerProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider servicesApiAvailabilityProvider,
      NotificationsModule_ProvideNotificationStatusCheckerFactory notificationStatusCheckerProvider) {
    this.contextProvider = contextProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.storeTypeProvider = storeTypeProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
    this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
  }

  @Override
  public final Object get() {
    // Creates a new instance on every call, and any sharing depends on how the caller scopes this
    // factory. A DelegateFactory whose delegate is still unset throws IllegalStateException here,
    // before the updater is built.
    return new AnalyticsUserDataUpdaterImpl(contextProvider.get(), cartCacheProvider.get(), preferencesApiProvider.get(), coreAnalyticsProvider.get(), storeTypeProvider.get(), lentaLoggerProvider.get(), cachedUserRepositoryProvider.get(), servicesApiAvailabilityProvider.get(), notificationStatusCheckerProvider.get());
  }
}
