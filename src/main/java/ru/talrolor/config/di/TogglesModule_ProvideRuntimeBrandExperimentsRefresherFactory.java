/*
 * Exposes the RuntimeBrandExperimentsRefresherImpl from implProvider as the refresher binding,
 * returning it unchanged on every get(). Whether repeated calls share one object is decided by how
 * implProvider is scoped, and create() only forwards to the constructor.
 */
package ru.talrolor.config.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.growthbook.RuntimeBrandExperimentsRefresherImpl;

public final class TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory implements Factory {
  public final Provider<RuntimeBrandExperimentsRefresherImpl> implProvider;

  public TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory(TogglesModule module,
      Provider<RuntimeBrandExperimentsRefresherImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    return implProvider.get();
  }

  public static TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory create(TogglesModule module, Provider<RuntimeBrandExperimentsRefresherImpl> implProvider) {
    return new TogglesModule_ProvideRuntimeBrandExperimentsRefresherFactory(module, implProvider);
  }
}
