/*
 * Supplies an HdeRepository built from the dispatchers, helpdesk API and logger of an
 * HdeDependencies object, which is read from the stored instance factory each time get() runs.
 */
package com.torletor.platform.hde.di.hde;

import com.torletor.platform.hde.di.HdeDependencies;
import com.torletor.platform.hde.hde.data.HdeRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class HdeRepositoryModule_ProvideHdeRepositoryFactory implements Factory<HdeRepository> {
  public final InstanceFactory dependenciesProvider;

  public HdeRepositoryModule_ProvideHdeRepositoryFactory(
      HdeRepositoryModule module, InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public HdeRepository get() {
    // The cast requires the instance factory to hold an HdeDependencies; any other type fails here
    // with a ClassCastException.
    HdeDependencies dependencies = (HdeDependencies) dependenciesProvider.get();
    // Each call builds a new repository, so callers get a fresh instance from every get().
    return new HdeRepository(
        dependencies.getDispatchers(),
        dependencies.getHelpdeskApi(),
        dependencies.getLogger());
  }
}
