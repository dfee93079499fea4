/*
 * Supplies the adult sub-component factory by taking whatever the injected provider yields and
 * narrowing it to the shared-overlay implementation class.
 */
package com.torletor.platform.sharedoverlays.di.adult;

import com.torletor.platform.sharedoverlays.di.DaggerSharedOverlayComponent$AdultSubComponentFactory;
import com.torletor.platform.sharedoverlays.adult.AdultComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdultModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<AdultComponent.Factory> factoryProvider;

  public AdultModule_ProvidesSubComponentFactoryFactory(
      Provider<AdultComponent.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast requires the provider to yield exactly that class; any other AdultComponent.Factory
    // implementation fails here with a cast error.
    return (DaggerSharedOverlayComponent$AdultSubComponentFactory) factoryProvider.get();
  }
}
