/*
 * Assembles a StoriesRepositoryImpl from three dependencies: the stories network interface,
 * AppDispatchers and UsersApi. Each get() reads all three providers and builds a new repository,
 * and nothing is cached here.
 */
package ru.talrolor.ui.stories.di;

import com.lansatec.core.coroutine.AppDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.EventProcessorUtils;

import org.openapitools.client.apis.UsersApi;

import ru.talrolor.ui.stories.integration.data.StoriesJrpcNetInterface;
import ru.talrolor.ui.stories.integration.repository.StoriesRepositoryImpl;

public final class StoriesRepositoryModule_ProvideStoriesRepositoryFactory implements Factory {
  public final Provider<StoriesJrpcNetInterface> netJrpcInterfaceProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<UsersApi> usersApiProvider;

  public StoriesRepositoryModule_ProvideStoriesRepositoryFactory(EventProcessorUtils utils,
      Provider<StoriesJrpcNetInterface> netJrpcInterfaceProvider,
      Provider<AppDispatchers> dispatchersProvider, Provider<UsersApi> usersApiProvider) {
    this.netJrpcInterfaceProvider = netJrpcInterfaceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.usersApiProvider = usersApiProvider;
  }

  @Override
  public final Object get() {
    // Providers are read only here, in the order network interface, dispatchers, UsersApi,
    // matching the StoriesRepositoryImpl constructor; nothing is resolved when this factory is
    // built.
    return new StoriesRepositoryImpl(netJrpcInterfaceProvider.get(), dispatchersProvider.get(), usersApiProvider.get());
  }
}
