/*
 * Builds a GoalsRepositoryImpl from a GoalsApi, coroutine dispatchers and a logger, pulling each
 * from its provider on every get() call.
 */
package com.torletor.platform.goals.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.goals.repository.GoalsRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.GoalsApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreGoalsModule_ProvideGoalsRepositoryFactory implements Factory<GoalsRepositoryImpl> {
  public final Provider<GoalsApi> goalsApiProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  // The API provider is the concrete CoreGoalsModule_ProvideGoalsApiFactory, so every repository
  // gets a GoalsApi created by that factory. The logger is a DelegateFactory whose target must be
  // set before get().
  public CoreGoalsModule_ProvideGoalsRepositoryFactory(
      CoreGoalsModule_ProvideGoalsApiFactory goalsApiProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider) {
    this.goalsApiProvider = goalsApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final GoalsRepositoryImpl get() {
    // The arguments go in the order API, dispatchers, logger, which matches the
    // GoalsRepositoryImpl constructor.
    return new GoalsRepositoryImpl(goalsApiProvider.get(), dispatchersProvider.get(), loggerProvider.get());
  }
}
