/*
 * Dagger factory for RuntimeBrandExperimentsRefresherImpl, which takes a
 * GrowthBookUserDataUpdater, a ToggleProvider and an AndroidToggleSession. The session also comes
 * through a Provider. Unless that provider caches its value, each get() here leads it to build a
 * new session.
 */
package ru.talrolor.config.growthbook;

import com.torletor.platform.toggle.GrowthBookUserDataUpdater;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.ToggleProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class RuntimeBrandExperimentsRefresherImpl_Factory implements Factory<RuntimeBrandExperimentsRefresherImpl> {
  public final Provider<GrowthBookUserDataUpdater> growthBookUserDataUpdaterProvider;

  // Named toggleProvider, but it is a Provider of ToggleProvider, so calling get() on it yields
  // the ToggleProvider instance.
  public final Provider<ToggleProvider> toggleProvider;

  public final Provider<AndroidToggleSession> androidToggleSessionProvider;

  public RuntimeBrandExperimentsRefresherImpl_Factory(
      Provider<GrowthBookUserDataUpdater> growthBookUserDataUpdaterProvider,
      Provider<ToggleProvider> toggleProvider,
      Provider<AndroidToggleSession> androidToggleSessionProvider) {
    this.growthBookUserDataUpdaterProvider = growthBookUserDataUpdaterProvider;
    this.toggleProvider = toggleProvider;
    this.androidToggleSessionProvider = androidToggleSessionProvider;
  }

  @Override
  public RuntimeBrandExperimentsRefresherImpl get() {
    // All three providers are resolved on each call, in the order the refresher's constructor
    // expects: updater, toggle provider, then session.
    return new RuntimeBrandExperimentsRefresherImpl(growthBookUserDataUpdaterProvider.get(), toggleProvider.get(), androidToggleSessionProvider.get());
  }

  public static RuntimeBrandExperimentsRefresherImpl_Factory create(Provider<GrowthBookUserDataUpdater> growthBookUserDataUpdaterProvider, Provider<ToggleProvider> toggleProvider, Provider<AndroidToggleSession> androidToggleSessionProvider) {
    return new RuntimeBrandExperimentsRefresherImpl_Factory(growthBookUserDataUpdaterProvider, toggleProvider, androidToggleSessionProvider);
  }
}
