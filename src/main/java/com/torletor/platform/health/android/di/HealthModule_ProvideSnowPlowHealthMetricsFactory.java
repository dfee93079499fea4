/*
 * Builds a SnowPlowHealthMetricsImpl from a toggles repository and a Snowplow tracker controller,
 * each pulled from its own provider at the moment get() runs. The static create method wraps the
 * providers in a new factory.
 */
package com.torletor.platform.health.android.di;

import com.torletor.platform.health.android.SnowPlowHealthMetricsImpl;
import com.torletor.platform.toggle.TogglesRepository;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthModule_ProvideSnowPlowHealthMetricsFactory implements Factory<SnowPlowHealthMetricsImpl> {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<TrackerController> trackerProvider;

  public HealthModule_ProvideSnowPlowHealthMetricsFactory(HealthModule module,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<TrackerController> trackerProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SnowPlowHealthMetricsImpl get() {
    // The middle argument is always Boolean.TRUE, so every instance built here gets that flag
    // whatever the providers return. Providers are read left to right, toggles before tracker.
    return new SnowPlowHealthMetricsImpl(togglesRepositoryProvider.get(), Boolean.TRUE, trackerProvider.get());
  }

  /**
   * Returns a new factory on each call; the providers are stored and not read until get().
   */
  public static HealthModule_ProvideSnowPlowHealthMetricsFactory create(HealthModule module, Provider<TogglesRepository> togglesRepositoryProvider, Provider<TrackerController> trackerProvider) {
    return new HealthModule_ProvideSnowPlowHealthMetricsFactory(module, togglesRepositoryProvider, trackerProvider);
  }
}
