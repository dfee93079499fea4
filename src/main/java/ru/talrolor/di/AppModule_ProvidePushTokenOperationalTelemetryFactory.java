/*
 * Assembles the push token operational telemetry. Each get() resolves the toggles repository, the
 * Sentry handler, the build context, the cached user repository and the preferences. It then
 * builds a SentryPushTokenOperationalTelemetry from them. All five inputs are fetched on every
 * call, in the order the constructor takes them.
 */
package ru.talrolor.di;

import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.pushtoken.android.observability.PushTokenBuildContext;
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.crashlytics.SentryHandler;
import ru.talrolor.notifications.observability.SentryPushTokenOperationalTelemetry;

public final class AppModule_ProvidePushTokenOperationalTelemetryFactory implements Factory<PushTokenOperationalTelemetry> {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<SentryHandler> sentryHandlerProvider;

  public final Provider<PushTokenBuildContext> buildContextProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  /**
   * Typed as the PreferencesApi interface, so it resolves through the binding that exposes
   * PreferencesImpl under that interface.
   */
  public final Provider<PreferencesApi> preferencesApiProvider;

  public AppModule_ProvidePushTokenOperationalTelemetryFactory(
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<SentryHandler> sentryHandlerProvider,
      Provider<PushTokenBuildContext> buildContextProvider,
      Provider<CachedUserRepository> cachedUserRepositoryProvider,
      Provider<PreferencesApi> preferencesApiProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.sentryHandlerProvider = sentryHandlerProvider;
    this.buildContextProvider = buildContextProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public PushTokenOperationalTelemetry get() {
    // Each provider is asked once per get(), so the telemetry holds concrete instances rather than
    // providers; if any one of them fails to resolve, construction is aborted.
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    SentryHandler sentryHandler = sentryHandlerProvider.get();
    // Because the build context factory constructs a new object on each call, each telemetry
    // instance may get its own PushTokenBuildContext unless that binding is scoped.
    PushTokenBuildContext buildContext = buildContextProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    PreferencesApi preferences = preferencesApiProvider.get();
    return new SentryPushTokenOperationalTelemetry(togglesRepository, sentryHandler, buildContext,
        cachedUserRepository, preferences);
  }

  /**
   * Static entry point that wires the five providers in the same order as the constructor.
   */
  public static AppModule_ProvidePushTokenOperationalTelemetryFactory create(Provider<TogglesRepository> togglesRepositoryProvider, Provider<SentryHandler> sentryHandlerProvider, Provider<PushTokenBuildContext> buildContextProvider, Provider<CachedUserRepository> cachedUserRepositoryProvider, Provider<PreferencesApi> preferencesApiProvider) {
    return new AppModule_ProvidePushTokenOperationalTelemetryFactory(togglesRepositoryProvider, sentryHandlerProvider, buildContextProvider, cachedUserRepositoryProvider, preferencesApiProvider);
  }
}
