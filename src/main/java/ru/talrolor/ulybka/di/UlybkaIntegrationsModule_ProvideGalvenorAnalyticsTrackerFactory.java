/*
 * Produces a GalvenorAnalyticsTracker from the application type and the UlybkaIntegrations. Both
 * are resolved from their providers at each get(). The static create method only calls the
 * constructor.
 */
package ru.talrolor.ulybka.di;

import com.torletor.platform.application.type.ApplicationType;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ulybka.GalvenorAnalyticsTracker;
import ru.talrolor.ulybka.UlybkaIntegrations;

/**
 * Builds a new GalvenorAnalyticsTracker on each get(). The application-type provider must be the
 * concrete app module factory.
 */
public final class UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory implements Factory {
  public final Provider<ApplicationType> applicationTypeProvider;

  /**
   * Accepted as a raw Provider, so an object of the wrong type appears only as a
   * ClassCastException inside get().
   */
  public final Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

  public UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory(
      Provider<ApplicationType> applicationTypeProvider,
      Provider ulybkaIntegrationsProvider) {
    this.applicationTypeProvider = applicationTypeProvider;
    this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
  }

  @Override
  public Object get() {
    // The application type is fetched before the integrations. Both go straight to the tracker's
    // constructor.
    return new GalvenorAnalyticsTracker(applicationTypeProvider.get(), ulybkaIntegrationsProvider.get());
  }

  /**
   * Returns a fresh factory on every call; nothing is cached.
   */
  public static UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory create(Provider<ApplicationType> applicationTypeProvider, Provider ulybkaIntegrationsProvider) {
    return new UlybkaIntegrationsModule_ProvideGalvenorAnalyticsTrackerFactory(applicationTypeProvider, ulybkaIntegrationsProvider);
  }
}
