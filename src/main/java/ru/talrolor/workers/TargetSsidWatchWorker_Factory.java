/*
 * Stores the providers a TargetSsidWatchWorker needs besides its run-time arguments, for the Impl
 * factory to read whenever it builds a worker. The constructor only keeps references and resolves
 * nothing, so every provider is queried later, once per worker.
 */
package ru.talrolor.workers;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.di.NotificationsModule_ProvideANotificationsAnalyticsFactory;

/**
 * Factory для TargetSsidWatchWorker.
 * Используется через Assisted Injection.
 */
public final class TargetSsidWatchWorker_Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;
  public final Provider<PreferencesApi> preferencesApiProvider;
  /**
   * Typed as the concrete module factory rather than Provider, which is why the Impl casts its
   * get() result to PushAnalytics.
   */
  public final NotificationsModule_ProvideANotificationsAnalyticsFactory pushAnalyticsProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * The logger arrives as a DelegateFactory stored as a Provider; get() is not called here, so its
   * delegate need only be set before the first worker is created.
   */
  public TargetSsidWatchWorker_Factory(Provider<TogglesRepository> togglesRepositoryProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      NotificationsModule_ProvideANotificationsAnalyticsFactory pushAnalyticsProvider,
      DelegateFactory loggerProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.pushAnalyticsProvider = pushAnalyticsProvider;
    this.loggerProvider = loggerProvider;
  }
}
