/*
 * Produces a StoriesJrpcNetInterface implementation by asking the Retrofit instance from the held
 * provider to create it.
 */
package ru.talrolor.ui.stories.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.EventProcessorUtils;

import retrofit2.Retrofit;

import ru.talrolor.ui.stories.integration.data.StoriesJrpcNetInterface;

public final class StoriesRepositoryModule_ProvideStoriesGrpcNetInterfaceFactory implements Factory {
  public final Provider<Retrofit> retrofitProvider;

  public StoriesRepositoryModule_ProvideStoriesGrpcNetInterfaceFactory(EventProcessorUtils utils,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    // Retrofit.create returns a dynamic proxy for the interface, and a new proxy is built on each
    // get() call.
    return retrofitProvider.get().create(StoriesJrpcNetInterface.class);
  }
}
