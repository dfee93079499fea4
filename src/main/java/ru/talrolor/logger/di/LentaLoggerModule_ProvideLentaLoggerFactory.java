/*
 * Dagger factory that assembles a LentaLoggerImpl from crash handlers, analytics and toggles. The
 * Firebase and Sentry handlers are fetched eagerly on each get. Cart analytics, the SnowPlow
 * health tracker and the toggles repository are wrapped in DoubleCheck.lazy, so their providers
 * run only when the logger first asks for them.
 */
package ru.talrolor.logger.di;

import com.torletor.platform.SnowPlowHealthMetrics;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

import ru.talrolor.crashlytics.FirebaseCrashlyticsHandler;
import ru.talrolor.crashlytics.SentryHandler;
import ru.talrolor.logger.LentaLoggerImpl;

public final class LentaLoggerModule_ProvideLentaLoggerFactory implements Factory {
  public final Provider<FirebaseCrashlyticsHandler> firebaseCrashlyticsHandlerProvider;

  public final Provider<SentryHandler> sentryHandlerProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<SnowPlowHealthMetrics> trackerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * The module argument is accepted but not kept; only the five providers are stored, and none is
   * called until get runs.
   */
  public LentaLoggerModule_ProvideLentaLoggerFactory(LentaLoggerModule module,
      Provider<FirebaseCrashlyticsHandler> firebaseCrashlyticsHandlerProvider,
      Provider<SentryHandler> sentryHandlerProvider,
      Provider<CartAnalytics> cartAnalyticsProvider,
      Provider<SnowPlowHealthMetrics> trackerProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.firebaseCrashlyticsHandlerProvider = firebaseCrashlyticsHandlerProvider;
    this.sentryHandlerProvider = sentryHandlerProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.trackerProvider = trackerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public Object get() {
    FirebaseCrashlyticsHandler firebaseCrashlyticsHandler = firebaseCrashlyticsHandlerProvider.get();
    SentryHandler sentryHandler = sentryHandlerProvider.get();
    // DoubleCheck.lazy caches the first provider result, so each Lazy calls its provider at most
    // once. New wrappers are made on every get, so two loggers built here do not share these
    // caches.
    Lazy<CartAnalytics> cartAnalytics = DoubleCheck.lazy(cartAnalyticsProvider);
    Lazy<SnowPlowHealthMetrics> tracker = DoubleCheck.lazy(trackerProvider);
    Lazy<TogglesRepository> togglesRepository = DoubleCheck.lazy(togglesRepositoryProvider);
    // The tracker Lazy is handed over through a LentaLoggerModuleSnowPlowHealthMetricsGetter, and
    // cart analytics through a LentaLoggerModuleDeferredCall cast to a raw Function0. The toggles
    // Lazy is passed in directly.
    return new LentaLoggerImpl(firebaseCrashlyticsHandler, sentryHandler,
        new LentaLoggerModuleSnowPlowHealthMetricsGetter(tracker),
        (Function0) new LentaLoggerModuleDeferredCall(cartAnalytics, 0), togglesRepository);
  }
}
