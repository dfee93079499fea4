/*
 * Produces a StoriesInitialiseMiddleware.Builder seeded with a logger and an SDK initializer, both
 * read from their providers on each get().
 */
package com.torletor.platform.inappstories.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppStoriesModule_ProvideStoriesInitialiseMiddlewareBuilderFactory implements Factory<StoriesInitialiseMiddleware.Builder> {
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<InAppStorySdkInitializer> sdkInitializerProvider;

  /**
   * The logger comes through a DelegateFactory, so its delegate must be assigned before get()
   * runs.
   */
  public InAppStoriesModule_ProvideStoriesInitialiseMiddlewareBuilderFactory(
      DelegateFactory<LentaLogger> loggerProvider, Provider<InAppStorySdkInitializer> sdkInitializerProvider
      ) {
    this.loggerProvider = loggerProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
  }

  @Override
  public StoriesInitialiseMiddleware.Builder get() {
    // A new builder is returned on each call, so builders are never shared between callers of this
    // factory.
    return new StoriesInitialiseMiddleware.Builder(loggerProvider.get(), sdkInitializerProvider.get());
  }
}
