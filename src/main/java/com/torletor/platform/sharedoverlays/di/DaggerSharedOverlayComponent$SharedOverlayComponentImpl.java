/*
 * Root shared-overlay component that keeps the caller's SharedOverlayDependencies and exposes a
 * factory for adult subcomponents through AdultApi. DoubleCheck memoizes the subcomponent-factory
 * binding, so the first getAdultComponentFactory() call builds one AdultSubComponentFactory tied
 * to this component. Later calls return that same object.
 */
package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.sharedoverlays.adult.AdultApi;
import com.torletor.platform.sharedoverlays.adult.AdultComponent;
import com.torletor.platform.sharedoverlays.di.adult.AdultModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerSharedOverlayComponent$SharedOverlayComponentImpl implements AdultApi {
  /**
   * Lets the anonymous Provider below reach the enclosing component, since this inside that
   * Provider refers to the Provider itself.
   */
  public final DaggerSharedOverlayComponent$SharedOverlayComponentImpl sharedOverlayComponentImpl =
      this;

  public final Provider<AdultComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory<SharedOverlayDependencies> sharedOverlayDependenciesProvider;

  public DaggerSharedOverlayComponent$SharedOverlayComponentImpl(
      SharedOverlayDependencies sharedOverlayDependenciesParam) {
    // Each request yields a new subcomponent factory bound to this component.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new AdultModule_ProvidesSubComponentFactoryFactory(new Provider<AdultComponent.Factory>() {
      @Override
      public AdultComponent.Factory get() {
        return new DaggerSharedOverlayComponent$AdultSubComponentFactory(sharedOverlayComponentImpl);
      }
    }));
    // Every get() on this InstanceFactory returns the constructor argument itself.
    // AdultSubComponentFactory.create() reads it through the component reference it holds.
    this.sharedOverlayDependenciesProvider = (InstanceFactory<SharedOverlayDependencies>) InstanceFactory.create(sharedOverlayDependenciesParam);
  }

  @Override
  public AdultComponent.Factory getAdultComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }
}
