package com.torletor.platform.pushtoken.android.di;

import com.gateway.api.v2.api.UsersTokensApi;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler;
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage;
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock;
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry;
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notification.TokenServicesImpl;
import ru.talrolor.notifications.analytics.PushTokenProductAnalyticsImpl;

public final class PushTokenModule_ProvidePushTokenRepositoryImpl$pushtoken_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<UsersTokensApi> usersPushtokensApiProvider;

  public final Provider<TokenServicesImpl> tokenServiceProvider;

  public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<PushTokenDeliveryStorage> deliveryStorageProvider;

  public final Provider<PushTokenDeliveryScheduler> deliverySchedulerProvider;

  public final Provider<PushTokenSessionTransitionLock> sessionTransitionLockProvider;

  public final Provider<PushTokenOperationalTelemetry> operationalTelemetryProvider;

  public final Provider<PushTokenProductAnalyticsImpl> productAnalyticsProvider;

  public PushTokenModule_ProvidePushTokenRepositoryImpl$pushtoken_androidFactory(
      Provider dispatchersProvider, Provider usersPushtokensApiProvider,
      Provider tokenServiceProvider, Provider servicesApiAvailabilityProvider,
      Provider loggerProvider, Provider togglesRepositoryProvider, Provider preferencesApiProvider,
      Provider deliveryStorageProvider, Provider deliverySchedulerProvider,
      Provider sessionTransitionLockProvider, Provider operationalTelemetryProvider,
      Provider productAnalyticsProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.usersPushtokensApiProvider = usersPushtokensApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.deliveryStorageProvider = deliveryStorageProvider;
    this.deliverySchedulerProvider = deliverySchedulerProvider;
    this.sessionTransitionLockProvider = sessionTransitionLockProvider;
    this.operationalTelemetryProvider = operationalTelemetryProvider;
    this.productAnalyticsProvider = productAnalyticsProvider;
  }

  @Override
  public final Object get() {
    return new PushTokenRepositoryImpl(dispatchersProvider.get(), usersPushtokensApiProvider.get(),
        tokenServiceProvider.get(), servicesApiAvailabilityProvider.get(), loggerProvider.get(),
        togglesRepositoryProvider.get(), preferencesApiProvider.get(), deliveryStorageProvider.get(),
        deliverySchedulerProvider.get(), sessionTransitionLockProvider.get(),
        operationalTelemetryProvider.get(), productAnalyticsProvider.get());
  }
}
