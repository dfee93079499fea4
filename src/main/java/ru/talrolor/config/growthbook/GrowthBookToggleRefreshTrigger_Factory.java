/*
 * Dagger factory that builds a GrowthBookToggleRefreshTrigger from a
 * GrowthBookExperimentsProvider. It keeps that provider and resolves it only inside get().
 */
package ru.talrolor.config.growthbook;

import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class GrowthBookToggleRefreshTrigger_Factory implements Factory<GrowthBookToggleRefreshTrigger> {
  public final Provider<GrowthBookExperimentsProvider> providerProvider;

  public GrowthBookToggleRefreshTrigger_Factory(
      Provider<GrowthBookExperimentsProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GrowthBookToggleRefreshTrigger get() {
    // Every call returns a new trigger. Any two triggers share one experiments provider only if
    // the injected provider returns the same instance each time.
    return new GrowthBookToggleRefreshTrigger(providerProvider.get());
  }

  public static GrowthBookToggleRefreshTrigger_Factory create(Provider<GrowthBookExperimentsProvider> providerProvider) {
    return new GrowthBookToggleRefreshTrigger_Factory(providerProvider);
  }
}
