/*
 * Presents the reader coordinator implementation under its InAppStoryReaderManagerBinder type by
 * returning whatever the wrapped provider yields.
 */
package com.torletor.platform.inappstories.di;

import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinatorImpl;
import com.torletor.platform.inappstories.reader.InAppStoryReaderManagerBinder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory implements Factory<InAppStoryReaderManagerBinder> {
  public final Provider<InAppStoryReaderCoordinatorImpl> implementationProvider;

  public InAppStoriesModule_ProvideInAppStoryReaderManagerBinder$androidFactory(
      Provider<InAppStoryReaderCoordinatorImpl> implementationProvider) {
    this.implementationProvider = implementationProvider;
  }

  @Override
  public InAppStoryReaderManagerBinder get() {
    // Returning the implementation directly relies on InAppStoryReaderCoordinatorImpl being an
    // InAppStoryReaderManagerBinder. Whether this shares one instance with the coordinator binding
    // depends on the wrapped provider's scoping.
    return implementationProvider.get();
  }
}
