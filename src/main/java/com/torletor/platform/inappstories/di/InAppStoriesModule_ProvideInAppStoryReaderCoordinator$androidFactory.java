/*
 * Exposes the reader coordinator by forwarding to another provider of the same implementation
 * type.
 */
package com.torletor.platform.inappstories.di;

import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinatorImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory implements Factory<InAppStoryReaderCoordinatorImpl> {
  public final Provider<InAppStoryReaderCoordinatorImpl> implementationProvider;

  public InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory(
      Provider<InAppStoryReaderCoordinatorImpl> implementationProvider) {
    this.implementationProvider = implementationProvider;
  }

  @Override
  public InAppStoryReaderCoordinatorImpl get() {
    // Nothing is created here. Whether repeated calls share one coordinator depends entirely on
    // the wrapped provider, so scoping has to be set on that provider.
    return implementationProvider.get();
  }
}
