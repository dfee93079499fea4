/*
 * Provides the in-app update feature by asking the injected dependencies for their factory and
 * calling create() on it each time get() runs.
 */
package com.torletor.platform.inappupdate.di.updateapplication;

import com.torletor.platform.inappupdate.di.InAppUpdateDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesFeatureFactory implements Factory {
  public final Provider<InAppUpdateDependencies> dependenciesProvider;

  public UpdateApplicationModule_UpdateApplicationInteractorModule_ProvidesFeatureFactory(
      UpdateApplicationModule.UpdateApplicationInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so every get() reaches the dependencies and invokes create() again,
    // and any reuse must come from scoping around this factory.
    return dependenciesProvider.get().getInAppUpdateFactory().create();
  }
}
